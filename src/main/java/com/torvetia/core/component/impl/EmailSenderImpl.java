/*
 * Sends HTML mail for requests whose id_type is the email login type. send checks the type, then
 * builds a preparator that fills a MIME message from the request map, using the injected
 * SimpleMailMessage for defaults. It passes the preparator to JavaMailSender, which runs prepare
 * while sending.
 */
package com.torvetia.core.component.impl;

import com.torvetia.api.constant.type.LoginIdType;
import com.torvetia.core.component.PrepareSender;
import com.torvetia.core.exception.CustomGenericException;
import com.torvetia.core.exception.InvalidParamException;
import com.torvetia.core.exception.ServiceException;

import java.util.Map;

import javax.annotation.Resource;
import javax.mail.internet.MimeMessage;

import org.apache.velocity.app.VelocityEngine;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.mail.SimpleMailMessage;
import org.springframework.mail.javamail.JavaMailSender;
import org.springframework.mail.javamail.MimeMessageHelper;
import org.springframework.mail.javamail.MimeMessagePreparator;
import org.springframework.stereotype.Component;

@Component("email_sender")
public class EmailSenderImpl extends PrepareSender {
	private static final Logger LOG = LoggerFactory.getLogger(EmailSenderImpl.class);

	
	@Autowired
    private JavaMailSender mailSender;

	/**
	 * Source of defaults: from is always taken from it, and to, cc, bcc and subject come from it
	 * wherever the request gives none.
	 */
	@Resource(name="simpleMailMessage")
	private SimpleMailMessage message;

	@Autowired
	public void setVelocityEngine(VelocityEngine velocityEngine) {
		this.velocityEngine = velocityEngine;
	}
	
	@Override
	public void send(final Map<String, Object> send) throws ServiceException {
		final String idType = (String) send.get("id_type");
		// Thrown before the try, so a wrong or missing id_type reaches the caller as an
		// invalid-parameter error rather than as the service error below.
		if(idType == null || !idType.equals(LoginIdType.EMAIL)) {
			throw new InvalidParamException("1008", "the email is invalid.");
		}

		try {
			MimeMessagePreparator preparator = createMessage(send);
			LOG.info("Start to send email...");
			mailSender.send(preparator);
			LOG.info("Send email successfully.");
			return;
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Reached only when building or sending failed; every such failure becomes a 501 with code
		// 1059, and the cause is only printed.
		throw new CustomGenericException(HttpStatus.NOT_IMPLEMENTED.value(), "1059", "The mail service is not ready yet.");
	}

	/**
	 * Reads receiver and subject now, but the body is rendered later inside prepare. Template
	 * merging therefore happens while the mail is being sent, and its errors take the same 1059
	 * path.
	 */
	private MimeMessagePreparator createMessage(final Map<String, Object> send) {
		final String email = (String) send.get("receiver");
		final String subject = (String) send.get("subject");
		return new MimeMessagePreparator() {
			public void prepare(MimeMessage mimeMessage) throws Exception {
				// true makes the message multipart, and the true passed to setText below marks the
				// body as HTML.
				MimeMessageHelper htmlmessage = new MimeMessageHelper(mimeMessage, true, "UTF-8");
				htmlmessage.setFrom(message.getFrom());
				
				if(email == null) {
					if(message.getTo() != null) {
						htmlmessage.setTo(message.getTo());
					}
				} else {
					htmlmessage.setTo(email);	
				}
				
				if(message.getCc() != null) {
					htmlmessage.setCc(message.getCc());
				}
				if(message.getBcc() != null) {
					htmlmessage.setBcc(message.getBcc());
				}
				
				if(subject != null) {
					htmlmessage.setSubject(subject);
				} else {
					htmlmessage.setSubject(message.getSubject());
				}
				htmlmessage.setText(getTemplateContent(send), true);
			}
		};
	}
}
