/*
 * Converts flat JSON text into a ROWSET/ROW XML layout, and turns a records/record/message XML
 * document into a JSON reply. The three JSON-to-XML methods share one string scan. Each drops the
 * closing brace and adds a `,"` sentinel. It then repeatedly takes a quoted key, and the text
 * after `":` up to the next `,"` as the value. One quote is removed from each end of that value,
 * and the key becomes an upper-cased element name. The input is never parsed as real JSON, so
 * nested objects are not understood. The methods keep no state and can be called in any order.
 */
package com.app.common.util;

import java.io.StringReader;
import java.util.Iterator;
import java.util.List;

import net.sf.json.JSONArray;
import net.sf.json.JSONException;
import net.sf.json.JSONObject;
import net.sf.json.JSONSerializer;

import org.apache.commons.lang3.StringEscapeUtils;
import org.dom4j.Document;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;

public class XmlUtil {
	/**
	 * Uses array mode when `"_index":0` occurs after the first character, and otherwise treats the
	 * whole string as one object. Any exception in either mode makes the result "".
	 */
	public static String to_xml(String ls_data) throws Exception {
        try {
            String ls_xml = "";

            int li_num;

            if (ls_data.indexOf("\"_index\":0") > 0) {
                // json数组格式
                ls_xml += "<ROWSET>";

                li_num = 0;
                String ls_step = "\"_index\":";
                String ls_main = ls_data;

                ls_step += Integer.toString(li_num);

                // Row n's fields are the text between the previous marker and `"_index":n`, so
                // `_index` must be each row's last key, numbered 0, 1, 2 and so on. The loop stops
                // at the first missing number. Example:
                // [{"a":"1","_index":0},{"a":"2","_index":1}] gives <ROWSET><ROW
                // num="1"><A>1</A></ROW><ROW num="2"><A>2</A></ROW></ROWSET>.
                while (ls_main.indexOf(ls_step) >= 0) {
                    String ls_text = ls_main.substring(0, ls_main.indexOf(ls_step));
                    ls_xml += ("<ROW num=\"" + Integer.toString(li_num + 1) + "\">");

                    // The row text ends with the comma before the marker, so the added quote forms
                    // a final `,"` that bounds the last value. Because of this, the `_index` key
                    // itself is never emitted.
                    ls_text += "\"";
                    String ls_field = "";
                    String ls_ls_value = "";

                    // Cutting after the first quote skips the leading `[{`, or the `},{` left over
                    // from the previous row.
                    ls_text = ls_text.substring(ls_text.indexOf("\"") + 1, ls_text.length());
                    while (ls_text.indexOf("\"") >= 0) {
                        ls_field = ls_text.substring(0, ls_text
                                        .indexOf("\""));
                        ls_xml += "<";
                        ls_xml += ls_field.toUpperCase();
                        ls_xml += ">";

                        ls_text = ls_text.substring(ls_text.indexOf("\":") + 2, ls_text.length());
                        ls_ls_value = "";
                        // The value is everything up to the next `,"`. One surrounding quote is
                        // then stripped from each end, so "1" becomes 1 and an unquoted 2 passes
                        // unchanged.
                        ls_ls_value = ls_text.substring(0, ls_text.indexOf(",\""));
                        if (ls_ls_value != null) {
                            if (ls_ls_value.indexOf("\"") == 0) {
                                ls_ls_value = ls_ls_value.substring(1, ls_ls_value
                                                .length());
                            }
                            if (ls_ls_value.substring(
                                    ls_ls_value.length() - 1,
                                    ls_ls_value.length()).equals("\"")) {
                                ls_ls_value = ls_ls_value.substring(0,
                                        ls_ls_value.length() - 1);

                            }
                        }
                        // Only this branch passes values through escapeXml10 before appending
                        // them.
                        ls_xml += StringEscapeUtils.escapeXml10(ls_ls_value);
                        ls_xml += "</";
                        ls_xml += ls_field.toUpperCase();
                        ls_xml += ">";

                        // Moves past the `,"` that ended this value. After the last field this
                        // leaves "", which ends the loop.
                        ls_text = ls_text.substring(ls_text.indexOf(",\"") + 2, ls_text.length());
                    }
                    ls_xml += "</ROW>";

                    li_num += 1;
                    // skip past the marker of the row just handled, then look for the next one
                    ls_main = ls_main.substring(ls_main.indexOf(ls_step)+ ls_step.length(), ls_main.length());
                    ls_step = "\"_index\":";
                    ls_step += Integer.toString(li_num);
                }
                ls_xml += "</ROWSET>";
            } else {
                // json
                ls_xml = "";
                ls_xml += "<ROWSET>";
                ls_xml += ("<ROW num=\"1\">");

                String ls_text = ls_data;
                // Example: {"a":"1","b":2} becomes {"a":"1","b":2," here. It then yields
                // <ROWSET><ROW num="1"><A>1</A><B>2</B></ROW></ROWSET>.
                ls_text = ls_text.substring(0, ls_text.length() - 1);
                ls_text += ",\"";

                String ls_field = "";
                String ls_ls_value = "";

                ls_text = ls_text.substring(ls_text.indexOf("\"") + 1, ls_text.length());
                while (ls_text.indexOf("\"") >= 0) {
                    ls_field = ls_text.substring(0, ls_text.indexOf("\""));
                    ls_xml += "<";
                    ls_xml += ls_field.toUpperCase();
                    ls_xml += ">";

                    ls_text = ls_text.substring(ls_text.indexOf("\":") + 2, ls_text.length());
                    ls_ls_value = "";
                    ls_ls_value = ls_text.substring(0, ls_text.indexOf(",\""));
                    if (ls_ls_value != null) {
                        if (ls_ls_value.indexOf("\"") == 0) {
                            ls_ls_value = ls_ls_value.substring(1, ls_ls_value.length());
                        }
                        if (ls_ls_value.substring(ls_ls_value.length() - 1,
                                ls_ls_value.length()).equals("\"")) {
                            ls_ls_value = ls_ls_value.substring(0,
                                    ls_ls_value.length() - 1);

                         }
                     }
                     ls_xml += ls_ls_value;
                     ls_xml += "</";
                     ls_xml += ls_field.toUpperCase();
                     ls_xml += ">";

                     ls_text = ls_text.substring(ls_text.indexOf(",\"") + 2, ls_text.length());
                }
                ls_xml += "</ROW>";
                ls_xml += "</ROWSET>";
            }
            return ls_xml;
       } catch (Exception se) {
          return "";
       }
    }
	
	/**
	 * Parses data as a JSON array and converts each element object separately with the same scan.
	 * Each element gets its own ROWSET containing one ROW num="1", stored at the element's index.
	 * A top-level value that is not an array fails the cast.
	 */
	public static String[] gridtoxml(String data) throws JSONException {

		String rowsData[] = null;

		JSONArray jrows = null;
		jrows = (JSONArray) JSONSerializer.toJSON(data);// json数据转数组
		rowsData = new String[jrows.size()];

		for (int i = 0; i < jrows.size(); i++) {
			try {
				String ls_xml = "";

				ls_xml += "<ROWSET>";

				String ls_data = jrows.getJSONObject(i).toString();

				ls_xml += ("<ROW num=\"1\">");

				String ls_text = ls_data;
				ls_text = ls_text.substring(0, ls_text.length() - 1);
				ls_text += ",\"";

				String ls_field = "";
				String ls_ls_value = "";
				ls_text = ls_text.substring(ls_text.indexOf("\"") + 1, ls_text.length());
				while (ls_text.indexOf("\"") >= 0) {
					ls_field = ls_text.substring(0, ls_text.indexOf("\""));
					ls_xml += "<";
					ls_xml += ls_field.toUpperCase();
					ls_xml += ">";
					ls_text = ls_text.substring(ls_text.indexOf("\":") + 2, ls_text.length());
					ls_ls_value = "";
					ls_ls_value = ls_text.substring(0, ls_text.indexOf(",\""));
					if (ls_ls_value != null) {
						if (ls_ls_value.indexOf("\"") == 0) {
							ls_ls_value = ls_ls_value.substring(1, ls_ls_value.length());
						}
						if (ls_ls_value.substring(ls_ls_value.length() - 1, ls_ls_value.length()).equals("\"")) {
							ls_ls_value = ls_ls_value.substring(0, ls_ls_value.length() - 1);
						}
					}
					ls_xml += ls_ls_value;
					ls_xml += "</";
					ls_xml += ls_field.toUpperCase();
					ls_xml += ">";

					ls_text = ls_text.substring(ls_text.indexOf(",\"") + 2, ls_text.length());
				}
				ls_xml += "</ROW>";
				ls_xml += "</ROWSET>";
				rowsData[i] = ls_xml;
				
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return rowsData;
	}
	
	

	/**
	 * Builds {"data":[{"name":
	 * "value",...},...],"errorCode":0,"errorMessage":"","success":true,"successMessage":"","total":N}.
	 * Each record becomes an object of its message elements' name and value attributes,
	 * JSON-escaped and quoted.
	 */
	public static String xml2Json(String xml) throws Exception {
		StringBuffer	result	= new StringBuffer(128);
		result.append("{\"data\":");
		Document doc = null;
		// external entities are not resolved
		SAXReader reader = new SAXReader();
		reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
		reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		doc = reader.read(new StringReader(xml));
		Element root = doc.getRootElement();
		Element record = null;
		Element message = null;
		int total = 0;
		// Each records child of the root contributes one bracketed list, in document order.
		for (Iterator i = root.elementIterator("records"); i.hasNext();) {
			result.append("[");
			record = (Element) i.next();
			@SuppressWarnings("unchecked")
			List<Element> items = record.elements("record");
			for (int j = 0; j < items.size(); j++) {
				result.append("{");
				Element e = items.get(j);
				@SuppressWarnings("unchecked")
				List<Element> messges = e.elements("message");
				for (int k = 0; k < messges.size(); k++) {
					message = messges.get(k);
					String name = message.attributeValue("name");
					String value = message.attributeValue("value");
					result.append("\"");
					result.append(StringEscapeUtils.escapeJson(name));
					result.append("\"");
					result.append(": ");
					result.append("\"");
					result.append(StringEscapeUtils.escapeJson(value));
					result.append("\"");
					if (k != messges.size() - 1) {
						result.append(",");
					}
				}
				result.append("}");
				if (j != items.size() - 1) {
					result.append(",");
				}
				// total counts record elements across all records elements, not messages.
				total++;
			}

			result.append("]");
		}

		result.append(",\"errorCode\":0,\"errorMessage\":\"\",\"success\":true,\"successMessage\":\"\",\"total\":");
		result.append(total);
		result.append("}");
		return result.toString();
	} // End method xml2Json

	
	/**
	 * Parses jsonArr with JSONArray.fromObject and emits one ROW per element, numbered from 1. It
	 * applies the shared key scan to each object's toString form and also prints that form to
	 * standard output.
	 */
	public static String toXml(String jsonArr) throws Exception{
		 StringBuffer ls_xml=new StringBuffer("<ROWSET>");
		 JSONArray jsonArray;
		try {
			jsonArray = JSONArray.fromObject(jsonArr);
			for (int i=0;i<jsonArray.size();i++)
		    {
		       JSONObject jsonO = jsonArray.getJSONObject(i);   //遍历 jsonarray 数组，把每一个对象转成 json 对象     
		        String jsonStr = jsonO.toString();
		        System.out.println(jsonStr);
		        ls_xml.append("<ROW num=\""+(i+1)+"\">");
		        String ls_text=jsonStr;
		        ls_text=ls_text.substring(0,ls_text.length()-1);
		        ls_text+=",\"";
		        
		        String ls_field="";
		        String ls_value="";
		        ls_text=ls_text.substring((ls_text.indexOf("\"")+1),ls_text.length());  
		        while(ls_text.indexOf("\"")>=0)
		        {
		            ls_field=ls_text.substring(0,ls_text.indexOf("\""));
		            ls_xml.append("<"+ls_field.toUpperCase()+">");
		            
		            ls_text=ls_text.substring(ls_text.indexOf("\":")+2,ls_text.length());
		            ls_value="";
		             ls_value=ls_text.substring(0,ls_text.indexOf(",\""));
		             if(ls_value!=null)
		             { 
		            	if(ls_value.indexOf("\"")==0)
		                {
		                	ls_value=ls_value.substring(1,ls_value.length());
		                }
		                if(ls_value.substring(ls_value.length()-1,ls_value.length()).equals("\""))
		                {
		                	ls_value=ls_value.substring(0,ls_value.length()-1); 
		                }
		             }
		             ls_xml.append(ls_value+"</"+ls_field.toUpperCase()+">");
		             
		             ls_text=ls_text.substring(ls_text.indexOf(",\"")+2,ls_text.length());
		        }
		        ls_xml.append("</ROW>");
		        
		    }

		} catch (Exception e)
        {
        }
		// Any exception ends the loop with no report. What was appended so far, possibly including
		// a ROW without its closing tag, is closed with </ROWSET> and returned. A failure before
		// the first row therefore yields <ROWSET></ROWSET>.
		ls_xml.append("</ROWSET>");
	    return ls_xml.toString();
	}
}
