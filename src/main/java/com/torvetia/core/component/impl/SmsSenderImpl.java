/*
 * Sends an SMS through an HTTP gateway for requests whose id_type is the mobile login type. send
 * builds a GET URL from the request map and the injected Sms settings, then reads the gateway
 * reply as text. Only a success code on the reply's second line counts as delivered.
 */
package com.torvetia.core.component.impl;

import com.torvetia.api.constant.type.LoginIdType;
import com.torvetia.api.utilities.http.HttpClientConnection;
import com.torvetia.core.component.PrepareSender;
import com.torvetia.core.component.entity.Sms;
import com.torvetia.core.exception.InternalServerException;
import com.torvetia.core.exception.InvalidParamException;
import com.torvetia.core.exception.ServiceException;

import java.net.URLEncoder;
import java.util.Arrays;
import java.util.Map;

import org.apache.velocity.app.VelocityEngine;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component("sms_sender")
public class SmsSenderImpl extends PrepareSender {
	private static final Logger LOG = LoggerFactory.getLogger(SmsSenderImpl.class);

	@Autowired
	private Sms sms;
	
	@Autowired
	public void setVelocityEngine(VelocityEngine velocityEngine) {
		this.velocityEngine = velocityEngine;
	}
	
	@Override
	public void send(Map<String, Object> ht)
			throws ServiceException {
		String idType = (String) ht.get("id_type");
		if (idType == null || !idType.equals(LoginIdType.MOBILE)) {
			throw new InvalidParamException("1008", "the mobile number is invalid.");
		} else {
			String[] lines;
			try {
				// Any failure while building the URL or calling the gateway becomes code 1015 with
				// the gateway-error message. One example is a missing receiver or content, which
				// makes URLEncoder throw.
				String url = getUrl(ht);
				// the url carries the api key and the message, so only the gateway is logged
				LOG.info("Sending sms via: " + sms.getSmsServiceUrl());
				
				lines = HttpClientConnection.getHttpResponse(url).toString().split("\n");
			} catch (Exception e) {
				LOG.error("sms send failed: Case:{}", e);
				throw new InternalServerException("1015",
						"Operation failed. The cause: sms gateway error.");
			}

			// the gateway reports its result code on the second line
			if (lines.length > 1 && lines[1] != null && lines[1].trim().equals("retcode=1000")) {
				LOG.info("send sms successful.");
			} else {
				LOG.error("send sms failed.");
				throw new InternalServerException("1015", "send sms failed."
						+ Arrays.toString(lines));
			}
		}
	}

	/**
	 * transId is the current time in milliseconds, so two sends in the same millisecond share it.
	 * receiver and content are URL-encoded, while client_ip is inserted as given.
	 */
	private String getUrl(Map<String, Object> ht) throws Exception {
		String content = getTemplateContent(ht);
		String receiver = (String) ht.get("receiver");
		return String
		.format("%s?func=proxy&functype=proxy&proxycmd=%s&package=GRSMS&domain=pfingo&transId=%s&apiKey=%s&version=%s&callerId=%s&destinationNumber=%s&endClientIp=%s&message=%s",
				sms.getSmsServiceUrl(), "sendsms",
				String.valueOf(System.currentTimeMillis() ),
				sms.getApiKey(),
				sms.getApiVersion(),
				sms.getCli(),
				URLEncoder.encode(receiver, "UTF-8"),
				ht.get("client_ip"),
				URLEncoder.encode(content, "UTF-8"));
	}

}
