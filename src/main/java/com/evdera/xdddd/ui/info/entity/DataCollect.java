/*
 * Empty class that declares no fields, constructors or methods.
 */
package com.evdera.xdddd.ui.info.entity;

public class DataCollect {
}
