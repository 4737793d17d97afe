/*
 * Renders a mini-combobox input whose options come from the in-memory code dictionary. The
 * container passes each tag attribute to setDynamicAttribute. At the end tag, the dictionary for
 * the uppercased name attribute becomes an inline data array. Every collected attribute, name
 * included, is then echoed onto the input.
 */
package com.app.tag.sysplat;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.DynamicAttributes;
import javax.servlet.jsp.tagext.TagSupport;

import com.calnorio.plat.commons.OptionDictSupport;

/**
 * 代码下拉框：按name（代码类别，aa10.AAA100）取代码字典，输出mini-combobox，其余属性原样输出
 */
public class ComboboxCode extends TagSupport implements DynamicAttributes {
	private static final long serialVersionUID = 1L;
	/**
	 * Keeps attributes in insertion order, and is cleared after each render so a reused handler
	 * starts empty.
	 */
	private final Map<String, Object> attributes = new LinkedHashMap<String, Object>();

	public void setDynamicAttribute(String uri, String name, Object value) {
		attributes.put(name, value);
	}

	@Override
	public int doEndTag() throws JspException {
		StringBuilder data = new StringBuilder("[");
		// With no name attribute, the lookup key becomes "NULL".
		Map<?, ?> codes = OptionDictSupport.getNameMap(String.valueOf(attributes.get("name")).toUpperCase());
		if (codes != null) {
			for (Map.Entry<?, ?> code : codes.entrySet()) {
				// A comma goes before every item except the first: codes {"1"→"A","2"→"B"} give
				// {id:'1',text:'A'},{id:'2',text:'B'}.
				data.append(data.length() > 1 ? "," : "").append("{id:'").append(code.getKey()).append("',text:'").append(code.getValue()).append("'}");
			}
		}
		StringBuilder html = new StringBuilder("<input class=\"mini-combobox\" textField=\"text\" valueField=\"id\" showNullItem=\"true\"");
		for (Map.Entry<String, Object> attribute : attributes.entrySet()) {
			html.append(' ').append(attribute.getKey()).append("=\"").append(attribute.getValue()).append('"');
		}
		html.append(" data=\"").append(data.append(']')).append("\"/>");
		try {
			pageContext.getOut().print(html);
		} catch (IOException e) {
			throw new JspException(e.getMessage());
		}
		attributes.clear();
		return EVAL_PAGE;
	}
}
