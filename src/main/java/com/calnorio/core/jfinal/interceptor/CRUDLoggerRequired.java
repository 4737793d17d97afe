/*
 * Around an intercepted call, temporarily swaps the Dialect held in the chosen Config for a
 * Duang-enhanced copy intercepted by CRUDLogger, then puts the original back. The Config comes
 * from a TxConfig annotation on the method, then on the class, else the default config.
 */
package com.calnorio.core.jfinal.interceptor;

import com.jfinal.aop.Duang;
import com.jfinal.aop.Interceptor;
import com.jfinal.aop.Invocation;
import com.jfinal.plugin.activerecord.Config;
import com.jfinal.plugin.activerecord.DbKit;
import com.jfinal.plugin.activerecord.dialect.Dialect;
import com.jfinal.plugin.activerecord.tx.TxConfig;

import java.lang.reflect.Field;

public class CRUDLoggerRequired implements Interceptor {

	public static Config getConfigWithTxConfig(Invocation inv) {
		TxConfig txConfig = inv.getMethod().getAnnotation(TxConfig.class);
		if (txConfig == null)
			txConfig = inv.getTarget().getClass().getAnnotation(TxConfig.class);
		if (txConfig != null) {
			// A TxConfig naming an unknown config throws instead of falling back to the default.
			Config config = DbKit.getConfig(txConfig.value());
			if (config == null)
				throw new RuntimeException("Config not found with TxConfig: " + txConfig.value());
			return config;
		}
		return null;
	}

	@Override
	public void intercept(Invocation inv) {
		Config config = getConfigWithTxConfig(inv);
		if (config == null)
			config = DbKit.getConfig();

		Field dialectField = getDialectField(config);

		// Serializes only callers of this interceptor sharing this Config, because the dialect
		// field is shared state while swapped.
		synchronized (config) {
			Dialect dialect = config.getDialect();
			// Passing null makes setField build the enhanced dialect from the current field value.
			setField(config, dialectField, null);
			try {
				inv.invoke();
			} finally {
				// Restores the original dialect even when the call throws.
				setField(config, dialectField, dialect);
			}
		}
	}

	private Field getDialectField(Config config) {
		Field dialectField = null;
		try {
			// Reads a field named "dialect" declared on the Config's runtime class; if absent,
			// null is returned and setField then does nothing.
			dialectField = config.getClass().getDeclaredField("dialect");
		} catch (NoSuchFieldException | SecurityException e) {
			e.printStackTrace();
		}
		return dialectField;
	}

	private void setField(Config config, Field dialectField, Dialect dialect) {
		// Only config and field are checked; a null dialect is the signal to create the enhanced
		// one.
		if (paramsContainsNull(config, dialectField)) {
			return;
		}

		dialectField.setAccessible(true);
		try {
			if (dialect == null)
				dialect = (Dialect) Duang.duang(dialectField.get(config), CRUDLogger.class);
			dialectField.set(config, dialect);
		} catch (IllegalArgumentException | IllegalAccessException e) {
			e.printStackTrace();
		}
	}

	private boolean paramsContainsNull(Object... params) {
		for (Object param : params) {
			if (param == null)
				return true;
		}
		return false;
	}
}
