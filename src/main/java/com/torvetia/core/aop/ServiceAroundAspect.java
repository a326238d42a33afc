/*
 * Around advice that prints a line to standard output and then runs the intercepted call,
 * returning its result unchanged.
 */
package com.torvetia.core.aop;

import org.aspectj.lang.ProceedingJoinPoint;

public class ServiceAroundAspect {
	   public Object aroundApi(ProceedingJoinPoint pjp) throws Throwable {
	        //此处可以做些前置拦截操作
	        System.out.println("AOP拦截器;");
	       
	        return pjp.proceed();
	    }
}
