/* Stand-in for the MiniUI JavaScript library, which no registry serves: only what the generated pages
   and the miniui tags use. mini.parse turns the mini-* markup into plain controls: mini-datagrid (loads
   its url with pageIndex/pageSize, pages, gives the selected row), mini-textbox, mini-spinner,
   mini-datepicker, mini-hidden, mini-combobox (data, showNullItem, onvaluechanged), mini-button
   (onclick naming a function); mini-toolbar and mini-fit stay plain containers. mini.get gives a
   control by id, mini.Form reads and fills a form's named fields, mini.encode is JSON. */
var mini = (function () {
  var controls = {}, types = {'mini-hidden': 'hidden', 'mini-spinner': 'number', 'mini-datepicker': 'date'};

  function attr(el, name, value) { return el.hasAttribute(name) ? el.getAttribute(name) : value; }

  /* A value as its field shows it: dates as yyyy-MM-dd. */
  function shown(field, value) {
    value = value === null || value === undefined ? '' : String(value);
    return field.type === 'date' ? value.substring(0, 10) : value;
  }

  function labelled(el) {
    if (attr(el, 'labelField') === 'true') {
      var label = document.createElement('label');
      label.textContent = attr(el, 'label', '');
      label.htmlFor = el.id;
      el.parentNode.insertBefore(label, el);
    }
  }

  function field(el) {
    return {
      el: el,
      getValue: function () { return el.value; },
      setValue: function (value) { el.value = shown(el, value); },
      getText: function () { return el.tagName === 'SELECT' && el.selectedIndex >= 0 ? el.options[el.selectedIndex].text : el.value; },
      setEmptyText: function (text) { el.placeholder = text; }
    };
  }

  function input(el, cls) {
    if (types[cls]) el.type = types[cls];
    if (el.hasAttribute('emptyText')) el.placeholder = el.getAttribute('emptyText');
    labelled(el);
    return field(el);
  }

  /* data="[{id:'1',text:'男'}]" is a script literal, not JSON. */
  function combobox(el) {
    var select = document.createElement('select'), valueField = attr(el, 'valueField', 'id'), textField = attr(el, 'textField', 'text');
    ['id', 'name', 'style', 'labelField', 'label'].forEach(function (k) { if (el.hasAttribute(k)) select.setAttribute(k, el.getAttribute(k)); });
    if (attr(el, 'showNullItem') === 'true') select.add(new Option(attr(el, 'nullItemText', ''), ''));
    (new Function('return ' + (attr(el, 'data') || '[]'))()).forEach(function (item) { select.add(new Option(item[textField], item[valueField])); });
    select.value = attr(el, 'value', '');
    if (el.hasAttribute('onvaluechanged')) select.onchange = new Function(el.getAttribute('onvaluechanged'));
    el.parentNode.replaceChild(select, el);
    labelled(select);
    return field(select);
  }

  function button(el) {
    var handler = attr(el, 'onclick', '');
    el.style.cssText += ';cursor:pointer;border:1px solid #999;padding:1px 8px;margin:0 2px';
    // onclick="onOk" names the function to call; an expression such as onclick="remove()" runs in the
    // page's scope, not the element's (where remove() would be the element's own)
    el.onclick = new Function(/^[\w$.]+$/.test(handler) ? handler + '.call(this)' : handler);
    return {el: el};
  }

  function datagrid(el) {
    var table = document.createElement('table'), pager = document.createElement('div'), head = table.createTHead().insertRow();
    var fields = [], pageSize = +attr(el, 'pageSize', 20), grid = {el: el, url: attr(el, 'url', ''), params: {}, pageIndex: 0, total: 0, headers: []};
    table.id = el.id + '_table';
    table.className = 'grid';
    Array.prototype.forEach.call(el.querySelectorAll('[property=columns] > div[field]'), function (column) {
      fields.push(column.getAttribute('field'));
      grid.headers.push(column.textContent);
      head.insertCell().outerHTML = '<th>' + column.innerHTML + '</th>';
    });
    grid.fields = fields;
    pager.innerHTML = '<button type="button">上一页</button> 第 <span></span> 页 共 <span id="' + table.id + '_total">0</span> 条 <button type="button">下一页</button>';
    pager.getElementsByTagName('button')[0].onclick = function () { if (grid.pageIndex > 0) grid.load(grid.params, grid.pageIndex - 1); };
    pager.getElementsByTagName('button')[1].onclick = function () { if ((grid.pageIndex + 1) * pageSize < grid.total) grid.load(grid.params, grid.pageIndex + 1); };
    el.innerHTML = '';
    el.style.height = '';
    el.appendChild(table);
    el.appendChild(pager);
    grid.load = function (params, pageIndex) {
      var data = Object.assign({}, params || {}, {pageIndex: pageIndex || 0, pageSize: pageSize});
      if (attr(el, 'sortField')) data.sortField = attr(el, 'sortField');
      if (attr(el, 'sortOrder')) data.sortOrder = attr(el, 'sortOrder');
      grid.params = params || {};
      grid.pageIndex = pageIndex || 0;
      // the url carries the context path (${WEB_APP}); tz.post adds it again
      tz.post(grid.url.indexOf(tz.ctx) === 0 ? grid.url.substring(tz.ctx.length) : grid.url, data, function (json) {
        grid.rows = tz.fill(table.id, json, fields);
        grid.total = json && json.totalRow !== undefined ? json.totalRow : grid.rows.length;
        pager.getElementsByTagName('span')[0].textContent = grid.pageIndex + 1;
      });
    };
    grid.reload = function () { grid.load(grid.params, grid.pageIndex); };
    grid.getSelected = function () { return tz.selected(table.id); };
    grid.getData = function () { return grid.rows || []; };
    return grid;
  }

  return {
    parse: function () {
      Array.prototype.forEach.call(document.querySelectorAll('[class*=mini-]'), function (el) {
        if (el.miniParsed) return;
        el.miniParsed = true;
        var cls = (el.className.match(/mini-[\w]+/) || [])[0], control;
        if (cls === 'mini-datagrid') control = datagrid(el);
        else if (cls === 'mini-combobox') control = combobox(el);
        else if (cls === 'mini-button') control = button(el);
        else if (el.tagName === 'INPUT') control = input(el, cls);
        if (control && el.id) controls[el.id] = control;
      });
    },
    get: function (id) { return controls[id]; },
    /* The form's named fields, read into an object and filled from one. */
    Form: function (id) {
      var form = document.getElementById(id);
      this.getData = function () {
        var data = {};
        Array.prototype.forEach.call(form.elements, function (f) { if (f.name) data[f.name] = f.value; });
        return data;
      };
      this.setData = function (data) {
        Array.prototype.forEach.call(form.elements, function (f) {
          if (f.name && data) f.value = shown(f, data[f.name] !== undefined ? data[f.name] : data[f.name.toLowerCase()]);
        });
      };
    },
    encode: function (value) { return JSON.stringify(value); }
  };
})();
