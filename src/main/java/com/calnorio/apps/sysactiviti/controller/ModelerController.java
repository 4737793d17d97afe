/*
 * Serves a BPMN web modeler backed by Activiti and the zb02 table. initModel finds the zb02 row
 * for the requested azb001. If that row has no model id, it first saves a starter model through
 * ModelerService. It then reads the editor source from Activiti's repository service and returns
 * it, or a freshly built starter node when none is stored. retrieveBeforeSave and saveModel answer
 * the editor's own load and save calls. The two private builders produce the uuid/stencilset
 * skeleton that every model node here starts from.
 */
package com.calnorio.apps.sysactiviti.controller;

import com.google.gson.GsonBuilder;
import com.calnorio.apps.sysactiviti.model.Zb02;
import com.calnorio.apps.sysactiviti.services.ModelerService;
import com.calnorio.core.jfinal.annotation.RouteBind;
import com.calnorio.core.jfinal.ext.ExtController;
import com.calnorio.core.util.ActivitiHelper;
import com.calnorio.core.util.JsonUtils;
import com.calnorio.core.util.WebUtils;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.sf.json.JSONObject;

import org.apache.commons.lang3.StringUtils;
import org.springframework.web.bind.annotation.RequestMapping;

/**
 * 功能：SRACTIVITI-模型控制器 
 */
@RouteBind(path = "/sysactiviti/modeler")
public class ModelerController extends ExtController<Object>{
	public void initModel() throws UnsupportedEncodingException
	{
		String id = this.getPara("id");
		Map modelDto = new HashMap();
		// With no matching row, modelDto gets no name or process fields and modelId stays "", so a
		// model is still created below.
		Zb02 zb02 = Zb02.dao.findFirst("select * from zb02 where azb001=?",new Object[]{ id });
		String modelId="";
		if (zb02 != null) {
			modelId = zb02.getStr("objectid");
			modelDto.put("modelId", (modelId == null) ? "" : modelId);
			modelDto.put("azb001", id);
			modelDto.put("revision", Integer.valueOf(1));
			modelDto.put("name",  zb02.getStr("azb004"));
			modelDto.put("process_id", zb02.getStr("azb003"));
			modelDto.put("description", zb02.getStr("azb023"));
		}
		// Covers both a missing row and a row whose objectid is null. The id returned by saveModel
		// replaces modelId, so the source lookup below always has a key.
		if (StringUtils.equals(modelId, "") || StringUtils.equals(modelId, null)) {
			modelDto.put("model", getInitModelNode(modelDto));
			ModelerService modelerService = new ModelerService();
			modelDto.put("id", "");
			modelId = modelerService.saveModel(modelDto);
			modelDto.put("modelId", modelId);
		}
		ActivitiHelper acth=new ActivitiHelper();
		byte[] sourceByte = acth.repositoryService.getModelEditorSource(modelId);
		// A model with no stored editor source gets a new starter node, built with a new uuid
		// different from the node passed to saveModel above.
		if ((sourceByte == null) || (sourceByte.length == 0)) {
			modelDto.put("model", getInitModelNode(modelDto));
		} else {
			// The bytes are decoded as UTF-8, which is why this method declares
			// UnsupportedEncodingException.
			String modelEditorSource = new String(sourceByte, "utf-8");
			Map modelNode = JsonUtils.jsonToMap(modelEditorSource);
			modelDto.put("model", modelNode);
		}
		// Serializing with toJson makes the output pretty-printed and formats any dates as
		// yyyy-MM-dd HH:mm:ss.
		String jsons = toJson(modelDto);
		renderJson(jsons);
	}
	 /**
     * 将对象转换至json格式
     * @param object
     */
    public static final String toJson(Object object)  {
    	String pattern="yyyy-MM-dd HH:mm:ss";
    	GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.setPrettyPrinting();
        gsonBuilder.setDateFormat(pattern);  
        return gsonBuilder.create().toJson(object);
    }
    
    /*
    * 将json字符串递归转换为Map
    */
    public static Map parserToMap(String jsonStr){
        Map map = new HashMap();
        //最外层解析
        JSONObject json = JSONObject.fromObject(jsonStr);
        for(Object k : json.keySet()){
            Object v = json.get(k); 
            //如果内层还是对象的话，继续解析
            String item_temp=v.toString();
            // Nested objects are detected by their text. Values whose string starts with { and
            // ends with } are parsed again; all others, including arrays and numbers, are stored
            // as strings. For example, {"a":{"b":1},"c":[1]} gives {a={b="1"}, c="[1]"}.
            if(item_temp.startsWith("{")&&item_temp.endsWith("}")){
            	  map.put(k,parserToMap(v.toString()));
            }else{
            	map.put(k,v.toString());
            }
        }
        return map;
    }
	/**
	 * 在编辑器内获取模板信息并且初始化模板信息
	 */
	public void retrieveBeforeSave()
	{
		Map modelDto = new HashMap();
		String name = "";
		String description = "";
		String modelId = this.getPara("id");
		// An empty id skips the lookup, so name and description stay "".
		if (!modelId.equals("")) {
			Zb02 zb02 = Zb02.dao.findFirst("select * from zb02 where objectid=?",new Object[]{ modelId });
			if (zb02 != null) {
				name = zb02.getStr("azb004");
				description = zb02.getStr("azb023");
			}
		}
		modelDto.put("name", name);
		modelDto.put("description", description);
		modelDto.put("revision", Integer.valueOf(1));
		modelDto.put("modelId", modelId);

		// The model returned here is always a new empty node, never the stored editor source.
		modelDto.put("model", this.getEmptyModelNode());
		renderJson(modelDto);
	}
	
	/**
	 * 保存模板信息
	 */
	@RequestMapping("saveModel")
	public void saveModel() throws UnsupportedEncodingException
	{
		// The result of this call is discarded; the parameters are read on the next line.
		this.getRequest().getParameterMap();
		Map paramMap = WebUtils.getParamAsMap(this.getRequest());
		
		ModelerService modelerService = new ModelerService();
		
		String model_id = modelerService.saveModel(paramMap);
		// The reply is built by hand, with model_id inserted directly into the JSON text.
		renderJson("{\"appmsg\":\"模型数据保存成功\",\"_aos_modelID\":\""+model_id+"\",\"success\":true}");
	}
	
	/**
	 * 最新模型，空模型节点 
	 */
	private Map getEmptyModelNode()
	{
		Map modelNode = new HashMap();
		// The same uuid is used for both id and resourceId.
		String uuid = UUID.randomUUID().toString();
		modelNode.put("id", uuid);
		modelNode.put("resourceId", uuid);
		Map stencilSetNode = new HashMap();
		stencilSetNode.put("namespace", "http://b3mn.org/stencilset/bpmn2.0#");
		modelNode.put("stencilset", stencilSetNode);
		return modelNode;
	}

	/****
	 * 初始化模型节点 
	 * key格式必须一致
	 */
	private Map getInitModelNode(Map initMap)
	{
		Map modelNode = new HashMap();
		String uuid = UUID.randomUUID().toString();
		modelNode.put("id", uuid);
		modelNode.put("resourceId", uuid);
		Map stencilSetNode = new HashMap();
		stencilSetNode.put("namespace", "http://b3mn.org/stencilset/bpmn2.0#");
		modelNode.put("stencilset", stencilSetNode);
		Map modelNodeproperties =new HashMap();
		/**用于前台编辑器显示属性的值**/
		modelNodeproperties.put("name", initMap.get("name"));
		modelNodeproperties.put("process_id",initMap.get("process_id"));
		modelNodeproperties.put("description",initMap.get("description"));
		// The description is copied into documentation as well, so the editor shows it in both
		// fields.
		modelNodeproperties.put("documentation",initMap.get("description"));
		// The process author is the current user's name.
		modelNodeproperties.put("process_author",getUserName());
		modelNode.put("properties", modelNodeproperties);
		return modelNode;
	}
}
