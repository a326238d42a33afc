/*
 * Generic type bound to Model subtypes that declares no fields or methods.
 */
package com.torvetia.core.mybatis.basic;

public class Result<T extends Model> {

}
