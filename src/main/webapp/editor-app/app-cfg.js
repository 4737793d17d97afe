/* The modeler runs inside this application (modeler.html at the webapp's root). The editor asks for its
   stencil set at contextRoot + '/editor/stencilset?...'; this root turns that into the static
   editor-app/stencilset.json (the rest of the address is only a query). Models are loaded and saved
   through configuration/url-config.js. */
'use strict';

var ACTIVITI = ACTIVITI || {};

ACTIVITI.CONFIG = {
	'webRoot' : window.location.pathname.substring(0, window.location.pathname.lastIndexOf('/')),
	'contextRoot' : window.location.pathname.substring(0, window.location.pathname.lastIndexOf('/')) + '/editor-app/stencilset.json?from='
};
