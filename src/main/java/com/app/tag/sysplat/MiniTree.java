/*
 * JSP tag that writes an empty ul element with class mini-tree, whose attributes configure a tree
 * widget. doStartTag only lets the body render. doEndTag builds and writes the element from the
 * fields the container set through the setters. Five fields fall back to defaults when unset, and
 * the rest are emitted only when non-null.
 */
package com.app.tag.sysplat;

import com.calnorio.plat.util.global.GlobalNames;

import java.io.IOException;

import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.tagext.TagSupport;

public class MiniTree extends TagSupport {
	
	private static final long serialVersionUID = 1L;
	/**
	 * Application prefix from GlobalNames that doEndTag puts in front of url.
	 */
	private static final String WEB_APP = GlobalNames.WEB_APP;
	private String id;
	private String url;
	private String idField;
	private String textField;
	private String iconField;
	private String parentField;
	private String showTreeIcon;
	private String showTreeLines;
	private String style;
	private String resultAsTree;
	private String onnodeclick;
	private String expandOnLoad;

	
	public MiniTree() {
		
	}

	public int doStartTag() throws JspTagException {
		return EVAL_BODY_INCLUDE;
	}

	/**
	 * Only null counts as unset here, so "" is written as an empty attribute. Example: with only
	 * id "t" set, the output is <ul class='mini-tree' id='t' idField='uid' textField='name'
	 * parentField='parentid' iconField='ico' resultAsTree='false'></ul>.
	 */
	public int doEndTag() throws JspTagException {
		try {
			StringBuffer strbf = new StringBuffer("<ul class='mini-tree'");
			if (id != null) {
				strbf.append(" id='").append(id).append("'");
			}
			if (url != null) {
				// The prefix is added unless WEB_APP already occurs anywhere in url. The field
				// itself is overwritten, so a reused tag instance keeps the prefixed value and
				// does not receive the prefix twice.
				if (url.indexOf(WEB_APP) == -1) {
					url = new StringBuilder(WEB_APP).append(url).toString();
				}
				strbf.append(" url='").append(url).append("'");
			}
			if (idField != null) {
				strbf.append(" idField='").append(idField).append("'");
			} else {
				strbf.append(" idField='").append("uid").append("'");
			}
			if (textField != null) {
				strbf.append(" textField='").append(textField).append("'");
			} else {
				strbf.append(" textField='").append("name").append("'");
			}
			if (parentField != null) {
				strbf.append(" parentField='").append(parentField).append("'");
			} else {
				strbf.append(" parentField='").append("parentid").append("'");
			}
			if (showTreeIcon != null) {
				strbf.append(" showTreeIcon='").append(showTreeIcon).append("'");
			} 
			if (style != null) {
				strbf.append(" style='").append(style).append("'");
			}
			if (showTreeLines != null) {
				strbf.append(" showTreeLines='").append(showTreeLines).append("'");
			} 
			if (iconField != null) {
				strbf.append(" iconField='").append(iconField).append("'");
			} else {
				strbf.append(" iconField='").append("ico").append("'");
			}
			if (resultAsTree != null) {
				strbf.append(" resultAsTree='").append(resultAsTree).append("'");
			} else {
				strbf.append(" resultAsTree='").append("false").append("'");
			} 
			if (onnodeclick != null) {
				strbf.append(" onnodeclick='").append(onnodeclick).append("'");
			} 
			if (expandOnLoad != null) {
				strbf.append(" expandOnLoad='").append(expandOnLoad).append("'");
			} 
			strbf.append("></ul>");
			pageContext.getOut().write(strbf.toString());
		} catch (IOException ex) {
			// The writer's IOException is replaced by a JspTagException with a fixed message, and
			// the original exception is not attached.
			throw new JspTagException("错误");
		}
		// EVAL_PAGE lets the rest of the page continue after the tree element.
		return EVAL_PAGE;
	}


	public String getId() {
		return id;
	}


	public void setId(String id) {
		this.id = id;
	}


	public String getUrl() {
		return url;
	}


	public void setUrl(String url) {
		this.url = url;
	}


	public String getIdField() {
		return idField;
	}


	public void setIdField(String idField) {
		this.idField = idField;
	}


	public String getTextField() {
		return textField;
	}


	public void setTextField(String textField) {
		this.textField = textField;
	}


	public String getIconField() {
		return iconField;
	}


	public void setIconField(String iconField) {
		this.iconField = iconField;
	}


	public String getParentField() {
		return parentField;
	}


	public void setParentField(String parentField) {
		this.parentField = parentField;
	}


	public String getShowTreeIcon() {
		return showTreeIcon;
	}


	public void setShowTreeIcon(String showTreeIcon) {
		this.showTreeIcon = showTreeIcon;
	}


	public String getShowTreeLines() {
		return showTreeLines;
	}


	public void setShowTreeLines(String showTreeLines) {
		this.showTreeLines = showTreeLines;
	}


	public String getStyle() {
		return style;
	}


	public void setStyle(String style) {
		this.style = style;
	}


	public String getResultAsTree() {
		return resultAsTree;
	}


	public void setResultAsTree(String resultAsTree) {
		this.resultAsTree = resultAsTree;
	}


	public String getOnnodeclick() {
		return onnodeclick;
	}


	public void setOnnodeclick(String onnodeclick) {
		this.onnodeclick = onnodeclick;
	}


	public String getExpandOnLoad() {
		return expandOnLoad;
	}


	public void setExpandOnLoad(String expandOnLoad) {
		this.expandOnLoad = expandOnLoad;
	}
	
	
}
