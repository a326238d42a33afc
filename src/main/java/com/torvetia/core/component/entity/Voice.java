/*
 * Plain holder for voice-call settings read by VoiceSenderImpl: the host and port used by both the
 * HTTP and the raw TCP trigger, and the number sent as TRIGGER_NO and SERVICE_ID.
 */
package com.torvetia.core.component.entity;

public class Voice {

	public String voiceCallIp;
	public int voiceCallPort;
	public String verifyService;
	
	public String getVoiceCallIp() {
		return voiceCallIp;
	}
	public void setVoiceCallIp(String voiceCallIp) {
		this.voiceCallIp = voiceCallIp;
	}
	public int getVoiceCallPort() {
		return voiceCallPort;
	}
	public void setVoiceCallPort(int voiceCallPort) {
		this.voiceCallPort = voiceCallPort;
	}
	public String getVerifyService() {
		return verifyService;
	}
	public void setVerifyService(String verifyService) {
		this.verifyService = verifyService;
	}

}
