/*
 * Declares an empty class with no fields or methods, so its instances carry no data.
 */
package com.vr9.cv62.tvl.bean;

public class ErrorText {
}
