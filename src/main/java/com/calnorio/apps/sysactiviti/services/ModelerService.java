/*
 * Creates or updates Activiti editor models and keeps the matching zb02 row in step. saveModel
 * dispatches: an empty id with no _aos_modelID makes a new model and stores its id in
 * zb02.objectid, while a given id or _aos_modelID rewrites the existing model's source and name
 * and the zb02 row that holds it.
 */
package com.calnorio.apps.sysactiviti.services;

import com.calnorio.apps.sysactiviti.model.Zb02;
import com.calnorio.core.jfinal.ext.ExtService;
import com.calnorio.core.util.ActivitiHelper;

import java.io.UnsupportedEncodingException;
import java.util.Map;

import org.activiti.engine.repository.Model;

/**
 * 流程模型的新建、更新与保存
 *
 */
public class ModelerService extends ExtService {
	
	public String newModel(Map<String, String> mapdto) throws UnsupportedEncodingException {
		
		ActivitiHelper acth=new ActivitiHelper();
		
		//初始化一个空模型	
		Model model = acth.repositoryService.newModel();
		//设置一些默认信息
		model.setName(mapdto.get("name").toString());
		
		// A missing json_xml becomes an empty string for both the meta info and the editor source,
		// encoded as UTF-8.
		model.setMetaInfo(mapdto.get("json_xml")==null?"":mapdto.get("json_xml").toString());
	
		// The model must be saved first so it has the id that the editor source and zb02 are tied
		// to.
		acth.repositoryService.saveModel(model);
		acth.repositoryService.addModelEditorSource(model.getId(), (mapdto.get("json_xml")==null?"":mapdto.get("json_xml").toString()).getBytes("utf-8"));
		
		String model_id_ = model.getId();
		
		Zb02 zb02=Zb02.dao.findFirst("select * from zb02 where azb001=?", mapdto.get("azb001").toString());
		if(zb02!=null){
			zb02.set("azb004", mapdto.get("name").toString());
			zb02.set("azb023", mapdto.get("description").toString());
			zb02.set("objectid", model_id_);	
			zb02.update();
		}
		
		return model_id_;
	}
	
	public void updateModel(Map<String, String> mapdto) throws UnsupportedEncodingException {
		String modelId=mapdto.get("id").toString();
		ActivitiHelper acth=new ActivitiHelper();
		//更新source
		acth.repositoryService.addModelEditorSource(modelId, mapdto.get("json_xml").toString().getBytes("utf-8"));
		//更新model
		Model model=acth.repositoryService.getModel(modelId);
		model.setName(mapdto.get("name").toString());
		acth.repositoryService.saveModel(model);
		//更新zb02
		Zb02 zb02=Zb02.dao.findFirst("select * from zb02 where objectid=?", modelId);
		if(zb02!=null){
			zb02.set("azb004", mapdto.get("name").toString());
			zb02.set("azb023", mapdto.get("description").toString());
			zb02.update();	
		}
	}
	/**
	 * 保存模型
	 * @param mapdto 模型参数（id、_aos_modelID、name、json_xml、description、azb001）
	 * @return 模型ID
	 * @throws UnsupportedEncodingException 
	 */
	public String saveModel(Map<String, String> mapdto) throws UnsupportedEncodingException {
		String modelId=mapdto.get("id").toString();
		if(modelId.equals("")){
			String _aos_modelID=mapdto.get("_aos_modelID")==null?"":mapdto.get("_aos_modelID").toString();
			if(_aos_modelID.equals("")){
				modelId=newModel(mapdto);
			}
			else{
				// _aos_modelID is copied into id because updateModel reads the model id from that
				// key.
				mapdto.put("id", _aos_modelID);
				updateModel(mapdto);
				modelId=_aos_modelID;
			}
		}
		else{
			updateModel(mapdto);
		}
		return modelId;
	}
}
