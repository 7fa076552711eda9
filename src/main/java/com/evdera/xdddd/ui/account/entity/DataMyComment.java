/*
 * Entity class with no fields.
 */
package com.evdera.xdddd.ui.account.entity;

public class DataMyComment {
}
