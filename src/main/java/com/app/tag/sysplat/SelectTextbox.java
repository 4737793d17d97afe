/*
 * Renders a JSP custom tag as a combobox input, a textbox input and an inline script, all written
 * to the page when the end tag is reached. Both input ids come from the tag's id attribute, and
 * the script finds the widgets with mini.get using those same ids, so the markup and the script
 * must build them the same way. By default the combobox's onvaluechanged calls the generated
 * cb_changed, which clears the textbox and resets its empty text. selectText_getval returns the
 * current pair as an object with st_name and st_value.
 */
package com.app.tag.sysplat;

import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * Attributes prefixed c_ configure the combobox and those prefixed t_ configure the textbox.
 */
public class SelectTextbox extends TagSupport {
	private String id;
	private String name;
	private String c_value;
	private String c_name;
	private String c_data;
	/**
	 * A JavaScript expression for the combobox's onvaluechanged; when null, the generated
	 * cb_changed() is used instead.
	 */
	private String c_onvaluechanged;
	/**
	 * Written as is into the combobox's required attribute; when null, "false" is written.
	 */
	private String c_required;
	private String t_value;
	private String t_name;
	private String t_required;
	/**
	 * The body is evaluated and emitted before doEndTag appends the widgets, so any body content
	 * appears ahead of them.
	 */
	@Override
	public int doStartTag() throws JspTagException {
		return TagSupport.EVAL_BODY_INCLUDE;
	}
	
	@Override
	public int doEndTag() throws JspTagException {
		try{
			StringBuffer strbf = new StringBuffer();
			strbf.append("<input  class=\"mini-combobox\" style = \"width:85px\" ");
			strbf.append("textField=\"text\" valueField=\"id\" emptyText=\"请选择...\" ");
			strbf.append("allowInput=\"true\" showNullItem=\"true\" nullItemText=\"请选择...\"");
			
			// For id "q" this gives "q_combox"; with no id it is just "_combox".
			String cb_id = (null == id) ? "_combox" : this.id + "_combox";
			strbf.append(" id=\"").append(cb_id).append("\"");
			
			if(null != c_value){
				strbf.append(" value=\"").append(c_value).append("\"");
			}
			if(null != c_name){
				strbf.append(" name=\"").append(c_name).append("\"");
			}
			if(null != c_data){
				strbf.append(" data=\"").append(c_data).append("\"");
			}
			strbf.append(" required=\"").append(this.c_required == null ? "false" : c_required).append("\"");
			// The default handler only works because the script below defines cb_changed with this
			// exact name.
			strbf.append(" onvaluechanged=\"").append(this.c_onvaluechanged == null ? "cb_changed()" : c_onvaluechanged).append("\"");
			strbf.append("/>");
			
			strbf.append("<input class=\"mini-textbox\" style = \"width:160px\"");
			
			// Must follow the same rule as cb_id, because the script looks up both widgets by
			// these ids.
			String tb_id = (null == id) ? "_tb" : this.id + "_tb";
			strbf.append(" id=\"").append(tb_id).append("\"");
			if(null != t_value){
				strbf.append(" value=\"").append(t_value).append("\"");
			}
			if(null != t_name){
				strbf.append(" name=\"").append(t_name).append("\"");
			}
			strbf.append(" required=\"").append(this.t_required == null ? "false" : t_required).append("\"");
			strbf.append(" emptyText=\"请输入条件\" vtype=\"\" />");
			
			// The script is built after both ids are known, so it can embed them as mini.get
			// lookups.
			String js = new StringBuilder()
				.append("<script type=\"text/javascript\">")
				.append("function cb_changed(){")
				.append("var platCombox = mini.get(\"").append(cb_id).append("\");")
				.append("var platTextbox = mini.get(\"").append(tb_id).append("\");")
				.append("platTextbox.setEmptyText(\"请输入条件\" + platCombox.getText());")
				.append("platTextbox.setValue(\"\");")
				.append("}")
				.append("function selectText_getval() {")
				.append("var platCombox = mini.get(\"").append(cb_id).append("\");")
				.append("var platTextbox = mini.get(\"").append(tb_id).append("\");")
				.append("var obj = {st_name:platCombox.getValue(),st_value:platTextbox.getValue()};")
				.append("return obj;")
				.append("}")
				.append("</script>")
				.toString();
			strbf.append(js);
			// All markup goes out in a single write, so nothing is emitted if building it fails
			// part way.
			pageContext.getOut().write(strbf.toString());
		}catch(Exception e){
			// Any failure while building or writing the markup is reported as a JspTagException
			// with a fixed message.
			throw new JspTagException("错误");
		}
		// Processing continues with the rest of the JSP page.
		return TagSupport.EVAL_PAGE;
	}
	
	/**
	 * Returns true only when an element of source equals substring exactly, as a whole string; a
	 * null or empty array returns false.
	 */
	private boolean isIn(String substring,String[] source)
	{
	if (source==null||source.length==0){
	  return false;
	}
	for (int i=0;i<source.length;i++){
	  String aSource=source[i];
	  if (aSource.equals(substring)){
	   return true;
	  }
	 }
	 return false;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getC_value() {
		return c_value;
	}
	public void setC_value(String c_value) {
		this.c_value = c_value;
	}
	public String getC_name() {
		return c_name;
	}
	public void setC_name(String c_name) {
		this.c_name = c_name;
	}
	public String getC_data() {
		return c_data;
	}
	public void setC_data(String c_data) {
		this.c_data = c_data;
	}
	public String getC_onvaluechanged() {
		return c_onvaluechanged;
	}
	public void setC_onvaluechanged(String c_onvaluechanged) {
		this.c_onvaluechanged = c_onvaluechanged;
	}
	public String getC_required() {
		return c_required;
	}
	public void setC_required(String c_required) {
		this.c_required = c_required;
	}
	public String getT_value() {
		return t_value;
	}
	public void setT_value(String t_value) {
		this.t_value = t_value;
	}
	public String getT_name() {
		return t_name;
	}
	public void setT_name(String t_name) {
		this.t_name = t_name;
	}
	public String getT_required() {
		return t_required;
	}
	public void setT_required(String t_required) {
		this.t_required = t_required;
	}
	
}
