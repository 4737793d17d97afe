package com.calnorio.apps.sysmanager.model.base;

import com.jfinal.plugin.activerecord.IBean;
import com.calnorio.core.jfinal.ext.ExtModel;

/**
 * Generated base model of table annparsing.
 */
@SuppressWarnings("serial")
public abstract class BaseAnnparsing<M extends BaseAnnparsing<M>> extends ExtModel<M> implements IBean {
}
