/*
 * Records transaction log rows in a separate database through MyBatis. Rows are written when a
 * service implementation method taking a single Map returns or throws, and when certain controller
 * calls throw. Each advice builds a fresh map from the call's data and sets level, system id,
 * service name, timestamp and truncated input and output. setDefaultValues then fills the
 * remaining columns with empty strings, and log2DB inserts the row. The service advices also
 * remove SessionObject from the caller's own map, and all three advices are annotated @Async.
 */
package com.torvetia.core.aop;

import com.torvetia.api.constant.status.TransactionStatus;
import com.torvetia.core.exception.ForbiddenException;
import com.torvetia.core.exception.RequiredParamException;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.annotation.Resource;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.annotation.AfterReturning;
import org.aspectj.lang.annotation.AfterThrowing;
import org.aspectj.lang.annotation.Aspect;
import org.mybatis.spring.SqlSessionTemplate;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.scheduling.annotation.Async;

@Aspect
public class LoggingAspect {

	private static final Logger log = LoggerFactory.getLogger(LoggingAspect.class);
	
	/**
	 * Written as systemId on every row produced by the three advices.
	 */
	private static final String CORE_API_SYSTEM_ID = "GR_API";

	/**
	 * Log writes go through this named template, separate from the templates the services use.
	 */
	@Resource(name = "sqlSessionTemplate_log")
	protected SqlSessionTemplate sqlSessionTemplate;

	/**
	 * Save success transaction log.
	 * 
	 * @param joinPoint
	 * @param ht
	 */
	@Async
	@AfterReturning("execution(* com.torvetia.service..impl.*.*(..)) && args(ht)")
	public void afterReturningAdvice(JoinPoint joinPoint, Map ht) {
		log.debug("Advice: afterReturningAdvice() is triggering.");

		log.debug("Record transaction success log to database.");

		// Removing this entry changes the caller's own map, so the entry is gone from that map
		// after the call as well as from the logged copy.
		if (ht.get("SessionObject") != null) {
			ht.remove("SessionObject");
		}
		
		// A copy is built so the bookkeeping columns added below do not land in ht; every entry of
		// ht is carried over, then overwritten where keys collide.
		Map hmap = new HashMap();
		
		hmap.putAll(ht);
		
		// Only the code "1000" counts as success: code "2001" or a missing code both record FAILED
		// even though the method returned normally.
		if ("1000".equals((String) ht.get("code"))) {
			hmap.put("level", TransactionStatus.SUCCEEDED);
		} else {
			hmap.put("level", TransactionStatus.FAILED);
		}
		
		hmap.put("systemId", CORE_API_SYSTEM_ID); 
		// The login id comes from msisdn here, while the failure advice reads login_id.
		hmap.put("loginId", (hmap.get("msisdn") == null) ? "" : hmap.get("msisdn"));
		hmap.put("output", getOutput(ht));
		// A null code or desc is concatenated as the text null, giving for example "(null)null".
		hmap.put("content", "(" + ht.get("code") + ")" + ht.get("desc"));
		hmap.put("timestamp", String.valueOf(System.currentTimeMillis()));
		hmap.put("ApiServiceName", (ht.get("ApiServiceName") == null) ? getClassAndMethod(joinPoint) : ht.get("ApiServiceName"));

		// input is derived from ht rather than hmap, so the columns added above never appear in
		// it.
		hmap.put("input", getInput(ht));

		// Runs last, so it only fills columns that are still null after the puts above.
		setDefaultValues(hmap);

		log.debug("Record transaction success log to database, hmap: " + hmap);

		log2DB(hmap);
		
	}

	/**
	 * Save failed transaction log.
	 * 
	 * @param joinPoint
	 * @param ex
	 * @param ht
	 */
	@Async
	@AfterThrowing(pointcut="execution(* com.torvetia.service..impl.*.*(..)) && args(ht)", throwing="ex")
	public void afterThrowingAdvice(JoinPoint joinPoint, Throwable ex, Map ht) {
		log.debug("Advice: afterThrowingAdvice() is triggering.");

		log.debug("Record transaction fail log to database.");

		if (ht.get("SessionObject") != null) {
			ht.remove("SessionObject");
		}
		
		Map hmap = new HashMap();

		hmap.putAll(ht);
		
		// Always FAILED, whatever code ht carries.
		hmap.put("level", TransactionStatus.FAILED);
		hmap.put("systemId", CORE_API_SYSTEM_ID);
		hmap.put("loginId", (hmap.get("login_id") == null) ? "" : hmap.get("login_id"));
		hmap.put("output", getOutput(ht));
		hmap.put("content", "(" + ht.get("code") + ")" + ht.get("desc"));
		// An exceptionName or exceptionDetail already placed in ht by the service is kept;
		// otherwise the value is derived from ex.
		if (ht.get("exceptionName") == null)
			hmap.put("exceptionName", getExceptionSimpleName(ex));
		if (ht.get("exceptionDetail") == null)
			hmap.put("exceptionDetail", getExceptionDetail(ex));
		hmap.put("timestamp", String.valueOf(System.currentTimeMillis()));

		hmap.put("ApiServiceName", (ht.get("ApiServiceName") == null) ? getClassAndMethod(joinPoint) : (String) ht.get("ApiServiceName"));

		hmap.put("input", getInput(ht));

		setDefaultValues(hmap);

		log.debug("Record transaction failed log to database, hmap: " + hmap);

		log2DB(hmap);

	}

	/**
	 * Inserts one row through the mapped statement transactionLog.insert; the map's keys are the
	 * parameters that statement reads.
	 */
	public void log2DB(Map hmap) {
		sqlSessionTemplate.insert("transactionLog.insert", hmap);
	}

	@Async
	@AfterThrowing(pointcut="execution(* com.torvetia.api.controller..*.*(..))", throwing="ex")
	public void afterControllerThrowingAdvice(JoinPoint joinPoint, Throwable ex) {
		// Only RequiredParamException, ForbiddenException, or a throw from a method named
		// autoProvisioning or self is logged; any other controller exception is ignored here.
		// Matching is by simple method name, so any controller method called self qualifies.
		if ((ex instanceof RequiredParamException) || (joinPoint.getSignature().getName().equals("autoProvisioning")) || (joinPoint.getSignature().getName().equals("self")) || (ex instanceof ForbiddenException)) {
			log.debug("afterControllerThrowingAdvice() is triggering.");
			
			log.debug("Record transaction fail log to database.");
			
			// Each call fills its own map. Defaults go in first so the puts below override them.
			Map hmap = new HashMap();
			setDefaultValues(hmap);
			
			// For these two method names the row is recorded as SUCCEEDED with fixed content,
			// whatever exception was thrown.
			if(joinPoint.getSignature().getName().equals("autoProvisioning") || joinPoint.getSignature().getName().equals("self")){
				hmap.put("level", TransactionStatus.SUCCEEDED);
				hmap.put("ApiServiceName", "initialHttpRequest");
				hmap.put("content", "Unable to abstract MSISDN.");
				hmap.put("exceptionDetail", "-");
		
			}else{
				hmap.put("level", TransactionStatus.FAILED);
				hmap.put("ApiServiceName", getClassAndMethod(joinPoint));
				hmap.put("content", getExceptionSimpleName(ex));
				hmap.put("exceptionDetail", getExceptionDetail(ex));
				
			}
			hmap.put("systemId", CORE_API_SYSTEM_ID);
			// Set after both branches, so it replaces the empty default in either case.
			hmap.put("exceptionName", getExceptionSimpleName(ex));

			hmap.put("timestamp", String.valueOf(System.currentTimeMillis()));
			
			log.debug("Record transaction failed log to database, hmap: " + hmap);
			
			log2DB(hmap);
		}
	}

	/**
	 * Passes through only the listed simple names; anything else is reported as
	 * SysInternalException, e.g. NullPointerException gives SysInternalException. Comparison is by
	 * simple name only, so the package of the class does not matter.
	 */
	private String getExceptionSimpleName(Throwable throwable) {
		String excName = throwable.getClass().getSimpleName();
	    
	    if (!(excName.equals("ESPSSystemException")
	            || excName.equals("SPGSystemException")
	            || excName.equals("CRMSystemException")
	            || excName.equals("SysInternalException")
	            || excName.equals("ESPSForbiddenException")
	            || excName.equals("SPGForbiddenException")
	            || excName.equals("ForbiddenException")
	            || excName.equals("NetworkAuthException")
	            || excName.equals("RequestLimitException")
	            || excName.equals("RequiredParamException")
	            || excName.equals("InvalidParamFormatException")
	            || excName.equals("InvalidParamException"))) {
	        excName = "SysInternalException";
	    }
		
		return excName;
	}
	
	/**
	 * Follows getCause recursively and returns the last throwable in the chain, or the argument
	 * itself when it has no cause.
	 */
	private Throwable getRootCause(Throwable throwable) {
		if (throwable.getCause() != null)
			return getRootCause(throwable.getCause());
		
		return throwable;
	}
	
	private String getRootExceptionSimpleName(Throwable throwable) {
		return getRootCause(throwable).getClass().getSimpleName();
	}
	
	/**
	 * Full stack trace cut to its first 990 characters plus "...", so the stored value is at most
	 * 993 characters.
	 */
	private String getExceptionDetail(Throwable throwable) {
		StringWriter sw = new StringWriter();
		PrintWriter pw = new PrintWriter(sw);
		throwable.printStackTrace(pw);
		String detail = sw.toString();
		if (detail.length() > 990) {
			return detail.substring(0, 990) + "...";
		}
		return detail;
	}
	
	/**
	 * Uses the runtime class of the target object; for a target of class com.a.FooServiceImpl and
	 * method bar it returns FooServiceImpl.bar.
	 */
	private String getClassAndMethod(JoinPoint joinPoint) {
		String methodName = joinPoint.getSignature().getName();
		String[] temp = joinPoint.getTarget().getClass().getName().split("\\.");
		String nakedClassName = temp[temp.length - 1];
		return nakedClassName + "." + methodName;
	}
	
	
	/**
	 * Copies ht into an insertion-ordered map, removes output and bookkeeping keys, and returns
	 * the map's toString truncated to 500 characters.
	 */
	private String getInput(Map ht) {
		Map inMap = new LinkedHashMap();
		
		for (Iterator it = ht.keySet().iterator(); it.hasNext(); ) {
			String key = it.next().toString();
			inMap.put(key, ht.get(key));
		}
		
		inMap.remove("sessionId");
		inMap.remove("exceptionName");
		inMap.remove("exceptionDetail");
		inMap.remove("data");
		inMap.remove("code");
		inMap.remove("desc");
		inMap.remove("output");
		inMap.remove("ApiServiceName");
		inMap.remove("grTransId");
		inMap.remove("configXML");

		if(inMap.toString().length()> 500){
			return inMap.toString().substring(0, 500);
		}else{
			return inMap.toString();
		}
	}
	
	private String getOutput(Map ht) {
		String output = "";

		Object obj = ht.get("data");
		
		log.debug("log data : " + obj);
		
		// Only a String or an ArrayList produces output; any other type, including other List
		// implementations or null, yields an empty string.
		if(obj instanceof String){
			String temp=(String)obj;
			if(temp.length()>500){
				output = temp.substring(0, 500);
			}
			else{
				output = temp;
			}
		}else if(obj instanceof ArrayList){
			ArrayList temp=(ArrayList)obj;
			// The length check runs before each append, so the result can pass 500 by up to one
			// element: two 300-character elements give 600 characters.
			for(Object s : temp){
				if(output.length()>500){
					break;
				}
				output=output+s.toString();
			}
		}
		
		log.debug("log output data : " + output);
		
		return output;
	}

	/**
	 * Replaces absent or null values with empty strings for the listed columns; existing non-null
	 * values, even empty ones, are kept.
	 */
	private void setDefaultValues(Map hmap) {
		if (hmap.get("apiUserName") == null)
			hmap.put("apiUserName", "");
		if (hmap.get("loginId") == null)
			hmap.put("loginId", "");
		if (hmap.get("userId") == null)
			hmap.put("userId", "");
		if (hmap.get("sessionId") == null)
			hmap.put("sessionId", "");
		if (hmap.get("input") == null)
			hmap.put("input", "");
		if (hmap.get("output") == null)
			hmap.put("output", "");
		if (hmap.get("componentId") == null)
			hmap.put("componentId", "");
		if (hmap.get("exceptionName") == null)
			hmap.put("exceptionName", "");
		if (hmap.get("exceptionDetail") == null)
			hmap.put("exceptionDetail", "");
	}

}
