/* Where the modeler loads and saves a model: ModelerController's actions. The page is opened as
   modeler.html?modelId=<zb02.azb001>; initModel answers with the Activiti model id, which saving uses. */
var KISBPM = KISBPM || {};

KISBPM.URL = {

    getModel: function(modelId) {
        return ACTIVITI.CONFIG.webRoot + '/sysactiviti/modeler/initModel?id=' + encodeURIComponent(modelId);
    },

    getStencilSet: function() {
        return ACTIVITI.CONFIG.webRoot + '/editor-app/stencilset.json?version=' + Date.now();
    },

    putModel: function(modelId) {
        return ACTIVITI.CONFIG.webRoot + '/sysactiviti/modeler/saveModel?id=' + encodeURIComponent(modelId);
    }
};
