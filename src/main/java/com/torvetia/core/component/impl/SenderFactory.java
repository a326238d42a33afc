/*
 * Maps a verification type to one of the three senders injected by bean name, returning the same
 * instance on every call; a type matching none of EMAIL, VOICE or SMS yields null.
 */
package com.torvetia.core.component.impl;

import com.torvetia.api.constant.status.Verification;
import com.torvetia.core.component.Factory;
import com.torvetia.core.component.Sender;

import javax.annotation.Resource;

import org.springframework.stereotype.Component;

@Component("sender_factory")
public class SenderFactory implements Factory {

	@Resource(name="email_sender")
	private Sender emailSender;
	@Resource(name="sms_sender")
	public Sender smsSender;
	@Resource(name="voice_sender")
	private Sender voiceSender;

	@Override
	public Sender produce(String type) {
		if(type.equals(Verification.EMAIL)) {
			return emailSender;
		}else if(type.equals(Verification.VOICE)) {
			return voiceSender;
		}else if(type.equals(Verification.SMS)) {
			return smsSender;
		}
		return null;
	}
	
	
}
