/*
 * Converts process-designer JSON bytes into an Activiti BPMN model. Jackson parses the bytes into
 * a tree and BpmnJsonConverter builds the model. A read failure becomes an unchecked exception.
 */
package com.calnorio.core.util;

import org.activiti.bpmn.model.BpmnModel;
import org.activiti.editor.language.json.converter.BpmnJsonConverter;

import com.fasterxml.jackson.databind.ObjectMapper;

/**
 * 流程设计器JSON与BPMN模型的转换
 */
public class BPMUtils {

	public static BpmnModel jsonModel2BpmnModel(byte[] modelEditorJson) {
		try {
			return new BpmnJsonConverter().convertToBpmnModel(new ObjectMapper().readTree(modelEditorJson));
		} catch (java.io.IOException e) {
			throw new RuntimeException(e);
		}
	}
}
