/*
 * Places a voice call carrying a one-time code. send checks that id_type is the mobile login type,
 * then calls the HTTP form of webTrigger with receiver and otp_code, and turns a false result into
 * a 501 with code 1059. A second webTrigger overload sends an XML-style message over a raw TCP
 * socket to the same host and port; send does not call it. Both overloads read their endpoint from
 * the injected Voice settings. The HTTP reply is only logged, and the TCP side reads no reply.
 */
package com.torvetia.core.component.impl;

import com.torvetia.api.constant.type.LoginIdType;
import com.grapi.common.utilities.basic.BasicUtility;
import com.torvetia.api.utilities.http.HttpClientHelper;
import com.torvetia.core.common.base.ApiServiceBase;
import com.torvetia.core.component.Sender;
import com.torvetia.core.component.entity.Voice;
import com.torvetia.core.exception.CustomGenericException;
import com.torvetia.core.exception.InvalidParamException;
import com.torvetia.core.exception.ServiceException;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.http.HttpStatus;
import org.springframework.stereotype.Component;

@Component("voice_sender")
@Scope
public class VoiceSenderImpl extends ApiServiceBase implements Sender {

	private static final Logger LOG = LoggerFactory
			.getLogger(VoiceSenderImpl.class);
	@Autowired
	private Voice voice;

	/**
	 * Builds a query of id and otp_code and issues a GET to the configured host and port; the log
	 * line masks the code. Any exception becomes false, so callers see only success or failure.
	 * The reply body is logged at debug level but never inspected.
	 */
	public boolean webTrigger(String mobile, String otp_code) {
		LOG.info("send ivr .....................");

		Map<String, Object> param = new HashMap<String, Object>();
		param.put("id", mobile);
		param.put("otp_code", otp_code);

		try {
			LOG.info(String.format(
					"Http Request ==> http://%s:%d?otp_code=***&id=%s",
					voice.getVoiceCallIp(), voice.getVoiceCallPort(),
					mobile));
			String xmlStr = HttpClientHelper.callRemoteService(param, "",
					voice.getVoiceCallIp(),
					String.valueOf(voice.getVoiceCallPort()), "http", "GET");
			LOG.debug("<VoiceSenderImpl> return: " + xmlStr);
			return true;
		} catch (UnknownHostException e) {
			LOG.error("<VoiceSenderImpl> UnknownHostException encountered, message="
					+ e.getMessage());
			e.printStackTrace();
			return false;
		} catch (IOException e) {
			LOG.error("<VoiceSenderImpl> IOException encountered, message="
					+ e.getMessage());
			e.printStackTrace();
			return false;
		} catch (Exception e) {
			LOG.error("<VoiceSenderImpl> Exception encountered, message="
					+ e.getMessage());
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * Concatenates the arguments into tag-delimited text, inserting values as given. TIMESTAP gets
	 * the current time in milliseconds, and both TRIGGER_NO and SERVICE_ID get the configured
	 * verify service.
	 */
	public boolean webTrigger(String userID, String callFrom, String callTo,
			String trigger_appid, String uid, String verCode, String language) {
		LOG.info("Start to send soap message to voice server.");
		String xml = "<WEB_MESSAGE></WEB_MESSAGE>" + "<USER_ID>" + userID
				+ "</USER_ID>" + "<SERVICE_TYPE>1CARDROAM</SERVICE_TYPE>"
				+ "<UID>" + uid + "</UID>"
				+ "<TRANSACTION_TYPE></TRANSACTION_TYPE>"
				+ "<CDR_URL></CDR_URL>" + "<RETURN_URL></RETURN_URL>"
				+ "<CF_ID></CF_ID>" + "<TRIGGER_NO>" + voice.getVerifyService()
				+ "</TRIGGER_NO>" + "<TRIGGER_APPID>" + trigger_appid
				+ "</TRIGGER_APPID>" + "<EXTERNAL_USERID>" + language + ":"
				+ verCode + "</EXTERNAL_USERID>" + "<CALLFROM>" + callFrom
				+ "</CALLFROM>" + "<CALLTO>" + callTo + "</CALLTO>"
				+ "<CALLINGNUMBER></CALLINGNUMBER>" + "<TIMESTAP>"
				+ System.currentTimeMillis() + "</TIMESTAP>" + "<SERVICE_ID>"
				+ voice.getVerifyService() + "</SERVICE_ID>" + "<GWID></GWID>"
				+ "<DIAL_PATTERN></DIAL_PATTERN>\n";
		LOG.debug("xml: " + xml);

		Socket socket = null;
		BufferedWriter out = null;
		try {
			LOG.info("Opening tcp socket to " + voice.getVoiceCallIp()
					+ " port: " + voice.getVoiceCallPort());
			socket = new Socket(voice.getVoiceCallIp(),
					voice.getVoiceCallPort());
			// OutputStreamWriter without a charset encodes with the platform default.
			out = new BufferedWriter(new OutputStreamWriter(
					socket.getOutputStream()));
			// The writer buffers, so the text only reaches the socket when out is closed in the
			// finally block, after true has already been chosen as the result.
			out.write(xml);
			out.newLine();

			LOG.debug("Response xml: " + xml);
			return true;
		} catch (UnknownHostException e) {
			LOG.error("UnknownHostException encountered while sending message: ",
					e);
			return false;
		} catch (IOException e) {
			LOG.error("IOException encountered while sending message: ", e);
			return false;
		} catch (Exception e) {
			LOG.error("Exception encountered while sending message: ", e);
			return false;
		} finally {
			// Errors while closing, including a failed flush of the buffered text, are only logged
			// and do not change the returned value.
			try {
				if (out != null)
					out.close();
				socket.close();
			} catch (Exception e) {
				LOG.error("Exception encountered while closing connection: ", e);
			}
		}
	}

	@Override
	public void send(Map<String, Object> ht) throws ServiceException {
		LOG.info("Start to send voice.");
		String idType = (String) ht.get("id_type");
		if (idType == null || !idType.equals(LoginIdType.MOBILE)) {
			throw new InvalidParamException("1008", "the mobile number is invalid.");
		} else {
			// Only receiver and otp_code are passed; language and other fields in the map are not
			// used here.
			boolean status = webTrigger((String) ht.get("receiver"),
					(String) ht.get("otp_code"));
			if (!status) {
				throw new CustomGenericException(HttpStatus.NOT_IMPLEMENTED.value(), "1059",
						"The voice service is not ready yet.");
			}		
			LOG.info("send voice successful.");
		}
	}

	@Override
	public void send(Map<String, Object> mineMessage, String method)
			throws Exception {
		// not used by the voice sender
	}
	
	/**
	 * Normalises lang in place: a value BasicUtility rejects, or "en", becomes "0", and any other
	 * value becomes "1". Example: "fr" gives "1".
	 */
	private void setDefaultValues(Map<String, Object> ht){
		if(!BasicUtility.isValidString(ht.get("lang"))){
			ht.put("lang", "0");
		}else if(((String)ht.get("lang")).equals("en")){
			ht.put("lang", "0");
		}else
			ht.put("lang", "1");		
	}
}
