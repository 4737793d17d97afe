/* Shared page helpers: post to an action, fill a table from its JSON, page with pageIndex/pageSize,
   and batch-save rows as xdata with _state = added | modified | removed. */
var tz = {
  ctx: document.querySelector('meta[name=ctx]') ? document.querySelector('meta[name=ctx]').content : '',

  /* POST data (a form, an object, a query string, or a FormData holding files, sent as multipart)
     to url; callback gets the parsed JSON. */
  post: function (url, data, callback) {
    var xhr = new XMLHttpRequest(), body;
    if (data instanceof HTMLFormElement) body = new URLSearchParams(new FormData(data)).toString();
    else if (data instanceof FormData) body = data;
    else if (data && typeof data === 'object') body = new URLSearchParams(data).toString();
    else body = data || '';
    xhr.open('POST', url.charAt(0) === '/' ? tz.ctx + url : url);
    if (typeof body === 'string') xhr.setRequestHeader('Content-Type', 'application/x-www-form-urlencoded; charset=UTF-8');
    xhr.setRequestHeader('X-Requested-With', 'XMLHttpRequest');
    xhr.onload = function () {
      var json;
      try { json = JSON.parse(xhr.responseText); } catch (e) { json = xhr.responseText; }
      if (json && json.status === 'timeOut') { top.location = tz.ctx + '/index.jsp'; return; }
      if (json && json.success === false && json.message) tz.say(json.message);
      if (callback) callback(json);
    };
    xhr.send(body);
  },

  say: function (text) {
    var box = document.getElementById('message');
    if (box) box.textContent = text; else alert(text);
  },

  /* Fill <table id=tableId> from a Page ({list, totalRow}) or a list, one cell per column name;
     each row carries its record in tr.record and is selected by a click. */
  fill: function (tableId, result, columns) {
    var table = document.getElementById(tableId), list = result && result.list ? result.list : (result && result.data ? result.data : result) || [];
    var body = table.tBodies[0] || table.appendChild(document.createElement('tbody'));
    body.innerHTML = '';
    list.forEach(function (record) {
      var tr = body.insertRow();
      tr.record = record;
      columns.forEach(function (name) {
        var value = record[name] !== undefined ? record[name] : record[name.toLowerCase()];
        tr.insertCell().textContent = value === null || value === undefined ? '' : value;
      });
      tr.onclick = function () {
        Array.prototype.forEach.call(body.rows, function (r) { r.className = ''; });
        tr.className = 'selected';
      };
    });
    var total = document.getElementById(tableId + '_total');
    if (total) total.textContent = result && result.totalRow !== undefined ? result.totalRow : list.length;
    return list;
  },

  selected: function (tableId) {
    var row = document.querySelector('#' + tableId + ' tr.selected');
    return row ? row.record : null;
  },

  /* Query a grid action with the filter form plus pageIndex (0-based) and pageSize; callback gets the filled list. */
  query: function (url, form, tableId, columns, pageIndex, pageSize, callback) {
    var data = new URLSearchParams();
    if (form) new FormData(form).forEach(function (v, k) { if (v !== '') data.append(k, v); });
    data.set('pageIndex', pageIndex || 0);
    data.set('pageSize', pageSize || 20);
    tz.post(url, data.toString(), function (json) { var list = tz.fill(tableId, json, columns); if (callback) callback(list); });
  },

  /* Batch save: rows are objects with _state added | modified | removed. */
  saveRows: function (url, rows, extra, callback) {
    var data = new URLSearchParams(extra || {});
    data.set('xdata', JSON.stringify(rows));
    tz.post(url, data.toString(), callback);
  },

  /* A list-and-edit screen inside <div id="crud"> for the actions query (st_name/st_value, paging),
     addOrEdit (prefix.field) and delete (prefix.key) under base. */
  crud: function (base, prefix, key, fields, labels) {
    var root = document.getElementById('crud'), screen = {};
    root.innerHTML = '<form id="query">按 <select name="st_name">' + fields.map(function (f, i) { return '<option value="' + f + '">' + labels[i] + '</option>'; }).join('')
      + '</select> <input name="st_value"> <button>查询</button></form>'
      + '<table id="grid" class="grid"><thead><tr>' + labels.map(function (l) { return '<th>' + l + '</th>'; }).join('') + '</tr></thead></table>'
      + '共 <span id="grid_total">0</span> 条 <p><button type="button" id="crudLoad">修改</button> <button type="button" id="crudDelete">删除</button> <span id="crudExtra"></span></p>'
      + '<form id="edit"><input type="hidden" name="' + prefix + '.' + key + '">'
      + fields.map(function (f, i) { return f === key ? '' : labels[i] + ' <input name="' + prefix + '.' + f + '"> '; }).join('')
      + '<button>保存</button> <button type="button" id="crudNew">新增</button></form><p id="message"></p>';
    var edit = document.getElementById('edit');
    screen.search = function () { tz.query(base + '/query', document.getElementById('query'), 'grid', fields); };
    screen.chosen = function () { var r = tz.selected('grid'); if (!r) tz.say('请先选择一行'); return r; };
    document.getElementById('query').onsubmit = function () { screen.search(); return false; };
    document.getElementById('crudLoad').onclick = function () { var r = screen.chosen(); if (r) tz.load(edit, r, prefix); };
    document.getElementById('crudNew').onclick = function () { edit.reset(); };
    document.getElementById('crudDelete').onclick = function () {
      var r = screen.chosen(), d = {};
      if (!r) return;
      d[prefix + '.' + key] = r[key];
      tz.post(base + '/delete', d, function (json) { tz.say(json.message); screen.search(); });
    };
    edit.onsubmit = function () { tz.post(base + '/addOrEdit', edit, function (json) { tz.say(json.message); edit.reset(); screen.search(); }); return false; };
    screen.search();
    return screen;
  },

  /* Fill a tree tag's <ul class="mini-tree"> from its url (idField/parentField/textField, defaults
     uid/parentid/name); a click on a node calls the function named in its onnodeclick. */
  tree: function (id) {
    var ul = document.getElementById(id), a = function (k, d) { return ul.getAttribute(k) || d; };
    var idField = a('idField', 'uid'), parentField = a('parentField', 'parentid'), textField = a('textField', 'name');
    var url = a('url').substring(tz.ctx.length), onclick = window[a('onnodeclick')];
    tz.post(url, {}, function (nodes) {
      var lists = {}, ids = {};
      nodes = (nodes || []).filter(function (n) { return n[idField] != null; });
      nodes.forEach(function (n) { ids[n[idField]] = true; });
      nodes.forEach(function (n) {
        var li = document.createElement('li'), link = document.createElement('a');
        link.href = '#'; link.textContent = n[textField] || n[textField.toLowerCase()];
        link.onclick = function () { if (onclick) onclick(n); return false; };
        li.appendChild(link);
        li.appendChild(lists[n[idField]] = lists[n[idField]] || document.createElement('ul'));
        var parent = ids[n[parentField]] ? n[parentField] : '';
        (lists[parent] = lists[parent] || document.createElement('ul')).appendChild(li);
      });
      if (lists['']) ul.appendChild(lists['']);
    });
  },

  /* Editable grid: one input a field; changes() gives the rows to batch-save with their _state. */
  editable: function (tableId, fields, rows) {
    var table = document.getElementById(tableId);
    table.fields = fields;
    table.data = (rows || []).map(function (r) { return Object.assign({}, r); });
    tz.drawEditable(table);
  },
  drawEditable: function (table) {
    var body = table.tBodies[0] || table.appendChild(document.createElement('tbody'));
    body.innerHTML = '';
    table.data.forEach(function (row) {
      if (row._state === 'removed') return;
      var tr = body.insertRow(), box = document.createElement('input');
      box.type = 'checkbox'; tr.insertCell().appendChild(box); tr.box = box; tr.row = row;
      table.fields.forEach(function (k) {
        var field = document.createElement('input');
        field.name = k; field.size = 10;
        field.value = row[k] === null || row[k] === undefined ? '' : row[k];
        field.onchange = function () { row[k] = field.value; if (row._state !== 'added') row._state = 'modified'; };
        tr.insertCell().appendChild(field);
      });
    });
  },
  addRow: function (tableId, defaults) {
    var table = document.getElementById(tableId), row = Object.assign({_state: 'added'}, defaults || {});
    table.data.push(row);
    tz.drawEditable(table);
    return row;
  },
  removeChecked: function (tableId) {
    var table = document.getElementById(tableId);
    Array.prototype.forEach.call(table.tBodies[0].rows, function (tr) {
      if (!tr.box.checked) return;
      if (tr.row._state === 'added') table.data.splice(table.data.indexOf(tr.row), 1); else tr.row._state = 'removed';
    });
    tz.drawEditable(table);
  },
  changes: function (tableId) {
    return document.getElementById(tableId).data.filter(function (r) { return r._state; });
  },

  /* Download rows as .xls: the rows themselves (exportExcel), or what a grid action returns for the
     filter form (exportExcelAll re-runs dataUrl). */
  exportRows: function (title, headers, fields, rows) {
    tz.submit('/sysmanager/export/exportExcel', {title: title, headers: headers.join(','), fields: fields.join(','),
      dataList: encodeURIComponent(JSON.stringify(rows))});
  },
  exportAll: function (title, headers, fields, dataUrl, form) {
    var data = {title: title, headers: headers.join(','), fields: fields.join(','), dataUrl: tz.ctx + dataUrl, pageIndex: 0, pageSize: 100000};
    if (form) new FormData(form).forEach(function (v, k) { if (v !== '') data[k] = v; });
    tz.submit('/sysmanager/export/exportExcelAll', data);
  },
  submit: function (url, data) {
    var form = document.createElement('form');
    form.method = 'post'; form.action = tz.ctx + url;
    Object.keys(data).forEach(function (k) {
      var field = document.createElement('input');
      field.type = 'hidden'; field.name = k; field.value = data[k];
      form.appendChild(field);
    });
    document.body.appendChild(form); form.submit(); form.remove();
  },

  /* For the generated pages (MiniUI markup, stubs/miniui): load a grid with the search values, show a
     page in a window and hand it data through its setData, post and report the answer's message. */
  gridLoad: function (grid, data) { grid.load(data); },
  open: function (options, data) {
    var box = document.createElement('div'), frame = document.createElement('iframe');
    box.style.cssText = 'position:fixed;left:5%;top:5%;width:90%;height:90%;background:#fff;border:1px solid #999';
    box.appendChild(document.createElement('b')).textContent = options.title || '';
    frame.style.cssText = 'display:block;width:100%;height:95%;border:0';
    frame.src = tz.ctx + options.url;
    frame.onload = function () { if (frame.contentWindow.setData) frame.contentWindow.setData(data || {}); };
    frame.close = function (action) { box.remove(); if (options.ondestroy) options.ondestroy(action); };
    box.appendChild(frame);
    document.body.appendChild(box);
  },
  closeWindow: function (action) { if (window.frameElement && window.frameElement.close) window.frameElement.close(action); },
  ajax: function (url, data, callback) {
    tz.post(url, data, function (json) { if (json && json.message) tz.alert(json.message); if (callback) callback(json); });
  },
  alert: function (text) { tz.say(text); },
  confirm: function (text, callback) { if (confirm(text)) callback(); },
  /* Excel export of a grid's page (its rows) or of everything its url answers. */
  setExportButtons: function (gridId) {
    var grid = mini.get(gridId), bar = document.createElement('p');
    bar.innerHTML = '<button type="button">导出本页</button> <button type="button">导出全部</button>';
    bar.children[0].onclick = function () { tz.exportRows(document.title, grid.headers, grid.fields, grid.getData()); };
    bar.children[1].onclick = function () { tz.exportAll(document.title, grid.headers, grid.fields, grid.url.substring(tz.ctx.length)); };
    grid.el.appendChild(bar);
  },

  /* Put a record's values into the form fields named prefix.column (or column). */
  load: function (form, record, prefix) {
    Array.prototype.forEach.call(form.elements, function (field) {
      if (!field.name) return;
      var name = prefix && field.name.indexOf(prefix + '.') === 0 ? field.name.substring(prefix.length + 1) : field.name;
      var value = record[name] !== undefined ? record[name] : record[name.toLowerCase()];
      if (value !== undefined) field.value = value === null ? '' : value;
    });
  }
};
