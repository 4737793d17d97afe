/*
 * Collects every sc53 row linked to a given bsc010 and folds their bsc001 values, and the aab300
 * values the database function derives from each, into two comma-joined strings set on the passed
 * model.
 */
package com.calnorio.apps.sysmanager.model;

import com.calnorio.core.jfinal.ext.ExtModel;

import java.util.List;

/**
 * 人员单位关系维护
 */
public class Sc53 extends ExtModel<Sc53> {
	public static final Sc53 dao = new Sc53();


	public Sc53 get_sc53(Sc53 dto,Sc05 ldto) {
		String sql="select bsc001,public_f_get_aab300(bsc001) aab300 from sc53 where bsc010=?";
		List<Sc53> list = super.find(sql, dto.getStr("bsc010"));
		if(list != null && list.size()>0){
			String bsc001="";
			String aab300="";
			for(Sc53 bean : list){
				bsc001=bsc001+bean.get("bsc001")+",";
				aab300=aab300+bean.get("aab300")+",";
			}
			if(bsc001.length()>0){
				// Drops the trailing comma, so rows A and B give "A,B," and then "A,B".
				bsc001= bsc001.substring(0, bsc001.length()-1);
			}
			if(aab300.length()>0){
				aab300= aab300.substring(0, aab300.length()-1);
			}
			dto.set("bsc001", bsc001);
			dto.set("aab300", aab300);
			return dto;
		}else{
			return dto; 
		}
	}
}
