/*
 * Reads and deletes sessions kept in the Spring Session repository, through the shared dao
 * instance. The "sessionRepository" bean is looked up on every call. Lookup by user name scans all
 * sessions indexed under that principal.
 */
package com.calnorio.apps.util.springsession;

import java.util.Map;

import org.springframework.session.ExpiringSession;
import org.springframework.session.FindByIndexNameSessionRepository;

import com.calnorio.apps.util.SpringHelper;

/**
 * 读取、删除Spring Session(Redis)中保存的会话
 */
public class SpringSessionDao {
	public static final SpringSessionDao dao = new SpringSessionDao();

	@SuppressWarnings("unchecked")
	private FindByIndexNameSessionRepository<ExpiringSession> repository() {
		return SpringHelper.getBean("sessionRepository", FindByIndexNameSessionRepository.class);
	}

	public ExpiringSession getSession(String id) {
		return repository().getSession(id);
	}

	/** 按用户名(PRINCIPAL_NAME_INDEX_NAME索引)查找已保存的会话，有多个时取最早访问的 */
	public ExpiringSession getSessionByDefaultIndex(String principalName) {
		Map<String, ExpiringSession> sessions = repository().findByIndexNameAndIndexValue(
				FindByIndexNameSessionRepository.PRINCIPAL_NAME_INDEX_NAME, principalName);
		ExpiringSession oldest = null;
		for (ExpiringSession session : sessions.values()) {
			// The smallest last-access time wins; with no matching sessions the loop never runs
			// and null is returned.
			if (oldest == null || session.getLastAccessedTime() < oldest.getLastAccessedTime()) {
				oldest = session;
			}
		}
		return oldest;
	}

	public void delSession(String id) {
		repository().delete(id);
	}
}
