/*
 * Base for senders driven through the one-argument send, with the two-argument form left as a
 * no-op. Subclasses set velocityEngine and call getTemplateContent to turn the request map into
 * message text, either from a Velocity template or from a plain content entry.
 */
package com.torvetia.core.component;

import java.util.Map;

import org.apache.velocity.app.VelocityEngine;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.ui.velocity.VelocityEngineUtils;

public abstract class PrepareSender implements Sender {
	private static final Logger LOG = LoggerFactory.getLogger(PrepareSender.class);
	
	protected VelocityEngine velocityEngine;
	
	@Override
	public void send(Map<String, Object> mineMessage, String method) throws Exception {
		// not used by synchronous senders
	}
	
	@Override
	public abstract void send(Map<String, Object> ht) throws Exception;
	
	
	/**
	 * Writes alias keys into the caller's own map so templates can use them. Then it merges the
	 * template named by template_id, read as UTF-8, with the whole map as the model. A null or
	 * empty template_id falls back to content.
	 */
	public String getTemplateContent(Map<String, Object> send) {
		String templateId = (String) send.get("template_id");
		send.put("activateUrl", send.get("activate_url"));
		send.put("encryptedParams", send.get("encrypted_params"));
		send.put("otp", send.get("otp_code"));
		if(templateId != null && !templateId.equals("")) {
			LOG.debug("get content from template.");
			String text = VelocityEngineUtils.mergeTemplateIntoString(velocityEngine, templateId, "UTF-8", send);
			LOG.debug("content: {}", text);
			return text;
		}
		
		LOG.debug("get content from client request.");
		return (String) send.get("content");
	}

}
