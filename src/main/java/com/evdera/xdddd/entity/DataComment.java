/*
 * Entity class with no fields.
 */
package com.evdera.xdddd.entity;

public class DataComment {
}
