/*
 * JSP tag that writes one HTML anchor styled as a button, but only when a permission check on the
 * key attribute passes. The container fills the string fields through the setters. doStartTag then
 * checks the right and calls renderButton, which turns each set field into an attribute of the
 * anchor. The tag body is evaluated whether or not the anchor was written. generateShortCut builds
 * a keyCode test line and is not called within this class.
 */
package com.app.tag.sysplat;

import com.calnorio.plat.taglib.TagUtil;
import com.calnorio.plat.taglib.WizardURL;
import com.calnorio.plat.util.global.GlobalNames;

import java.io.IOException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.TagSupport;

public class HrefTag extends TagSupport {
	
	private String id;
	/**
	 * Permission key passed to TagUtil.hasRight. The value "000000000" also renders the anchor
	 * when the check fails.
	 */
	private String key;
	private String iconCls;
	private String href;
	private String name;
	private String iconStyle;
	private String	classStyle;
	private String	onClick;
	private String	title;
	private String	label;
	private String	text;
	private String	iconPosition;
	private String	target;
	/**
	 * plain, checked and checkOnClick are tri-state flags. "1" or "true" is written as unquoted
	 * true, "0" or "false" as unquoted false, and any other value omits the attribute.
	 */
	private String  plain;
	private String  checked;
	private String  checkOnClick;
	private String  groupName;
	private String  onCheckedchanged;
	
	public String getPlain() {
		return plain;
	}
	public void setPlain(String plain) {
		this.plain = plain;
	}
	public String getChecked() {
		return checked;
	}
	public void setChecked(String checked) {
		this.checked = checked;
	}
	public String getCheckOnClick() {
		return checkOnClick;
	}
	public void setCheckOnClick(String checkOnClick) {
		this.checkOnClick = checkOnClick;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getIconCls() {
		return iconCls;
	}
	public void setIconCls(String iconCls) {
		this.iconCls = iconCls;
	}
	public String getHref() {
		return href;
	}
	public void setHref(String href) {
		this.href = href;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getIconStyle() {
		return iconStyle;
	}
	public void setIconStyle(String iconStyle) {
		this.iconStyle = iconStyle;
	}
	public String getClassStyle() {
		return classStyle;
	}
	public void setClassStyle(String classStyle) {
		this.classStyle = classStyle;
	}
	public String getOnClick() {
		return onClick;
	}
	public void setOnClick(String onClick) {
		this.onClick = onClick;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getLabel() {
		return label;
	}
	public void setLabel(String label) {
		this.label = label;
	}
	public String getText() {
		return text;
	}
	public void setText(String text) {
		this.text = text;
	}
	
	public String getIconPosition() {
		return iconPosition;
	}
	public void setIconPosition(String iconPosition) {
		this.iconPosition = iconPosition;
	}
	
	public String getTarget() {
		return target;
	}
	public void setTarget(String target) {
		this.target = target;
	}
	
	

	public String getGroupName() {
		return groupName;
	}
	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}
	public String getOnCheckedchanged() {
		return onCheckedchanged;
	}
	public void setOnCheckedchanged(String onCheckedchanged) {
		this.onCheckedchanged = onCheckedchanged;
	}
	@Override
	public void setPageContext(PageContext context) {
		super.setPageContext(context);
	}
	

	public HrefTag() {
		super();
	}
	public String getKey() {
		return key;
	}
	public void setKey(String key) {
		this.key = key;
	}
	
	/**
	 * hasRight is evaluated before the key comparison, so the comparison is reached only when the
	 * right is missing. Without a right, s stays "" and nothing is printed, yet EVAL_BODY_INCLUDE
	 * still renders the body. An IOException is printed and rethrown as a JspException carrying
	 * its message.
	 */
	public int doStartTag() throws JspException {
		String s = "";
		WizardURL wizardurl = (WizardURL) pageContext
	            .findAttribute(GlobalNames.WIZARD_URL);
		if (TagUtil.hasRight(pageContext, this.key) || key.equals("000000000")) {
            s = renderButton();
        }
		try {
            JspWriter out = pageContext.getOut();
            out.print(s);
            return EVAL_BODY_INCLUDE;
        } catch (IOException e) {
            e.printStackTrace();
            throw new JspException(e.getMessage());
        }
	}
	/**
	 * Both null and "" count as unset, and the attribute order is fixed. Values are inserted as
	 * given inside single quotes. Example: with only id "b1" and label "Save" set, the result is
	 * <a id='b1'  class='mini-button' >Save</a>.
	 */
	protected String renderButton() {
        StringBuffer stringbuffer = new StringBuffer("<a ");
        
        if (this.id != null && !"".equals(id)) {
        	stringbuffer.append("id='").append(id).append("' ");
        }  
        
        // An unset classStyle falls back to mini-button, so every anchor has a class attribute.
        if (this.classStyle != null && !"".equals(this.classStyle)) {
        	stringbuffer.append(" class='").append(this.classStyle).append("' ");
        } else {
        	stringbuffer.append(" class='").append("mini-button").append("' ");
        }
        
        if (this.onClick != null && !"".equals(this.onClick)) {
        	stringbuffer.append(" onclick='").append(this.onClick).append("' ");
        }
        
        if (this.name != null && !"".equals(this.name)) {
        	stringbuffer.append(" name='").append(this.name).append("' ");
        }
        
        if (this.title != null && !"".equals(this.title)) {
        	stringbuffer.append(" title='").append(this.title).append("' ");
        }
        
        if (this.iconCls != null && !"".equals(this.iconCls)) {
        	stringbuffer.append(" iconCls='").append(this.iconCls).append("' ");
        }
        
        if (this.iconStyle != null && !"".equals(this.iconStyle)) {
        	stringbuffer.append(" iconStyle='").append(this.iconStyle).append("' ");
        }
        
        if (this.href != null && !"".equals(this.href)) {
        	stringbuffer.append(" href='").append(this.href).append("' ");
        }
        
        if (this.text != null && !"".equals(this.text)) {
        	stringbuffer.append(" text='").append(this.text).append("' ");
        }
        
        if (this.iconPosition != null && !"".equals(this.iconPosition)) {
        	stringbuffer.append(" iconPosition='").append(this.iconPosition).append("' ");
        }
        
        if (this.target != null && !"".equals(this.target)) {
        	stringbuffer.append(" target='").append(this.target).append("' ");
        }
        
        if (this.plain != null && ("1".equals(this.plain) 
        		|| "true".equals(this.plain))) {
        	stringbuffer.append(" plain=true ");
        } else if (this.plain != null && ("0".equals(this.plain) || "false".equals(this.plain))) {
        	stringbuffer.append(" plain=false ");
        }
        
        if (this.checked != null && ("1".equals(this.checked) 
        		|| "true".equals(this.checked))) {
        	stringbuffer.append(" checked=true ");
        } else if (this.checked != null && ("0".equals(this.checked) || "false".equals(this.checked))) {
        	stringbuffer.append(" checked=false ");
        }
        
        if (this.checkOnClick != null && ("1".equals(this.checkOnClick) || "true".equals(this.checkOnClick))) {
        	stringbuffer.append(" checkOnClick=true ");
        } else if (this.checkOnClick != null && ("0".equals(this.checkOnClick) || "false".equals(this.checkOnClick))) {
        	stringbuffer.append(" checkOnClick=false ");
        }
        
        if (this.groupName != null && !"".equals(this.groupName)) {
        	stringbuffer.append(" groupName='").append(this.groupName).append("' ");
        }
        
        if (this.onCheckedchanged != null && !"".equals(this.onCheckedchanged)) {
        	stringbuffer.append(" onCheckedchanged='").append(this.onCheckedchanged).append("' ");
        }
        
        stringbuffer.append(">");
        // label becomes the anchor's visible content. Without it the anchor is written empty.
        if (this.label != null && !"".equals(this.label)) {
        	stringbuffer.append(this.label);
        }
        stringbuffer.append("</a>");
        
        return stringbuffer.toString();
    }
	
	/**
	 * Builds a key handler line from the character that follows the first '[' in text, using its char
	 * code. Example: text "Save[S]" with script "doSave()" gives "if(window.event.keyCode ==
	 * 83)doSave();\n". The result is "" when text is null or has no '['. A '[' in the last position
	 * throws.
	 */
	protected String generateShortCut(String text, String script) {
        StringBuffer shortCut = new StringBuffer();
        if (text != null && -1 != text.indexOf("[")) {
        	shortCut.append("if(window.event.keyCode == ");
        	shortCut.append((int) text.charAt(text.indexOf("[") + 1));
        	shortCut.append(")");
        	shortCut.append(script);
        	shortCut.append(";\n");
        }
        return shortCut.toString();
    }
	/**
	 * Only delegates to TagSupport, so the attribute fields are not reset here.
	 */
	@Override
	public void release() {
		super.release();
	}
}
