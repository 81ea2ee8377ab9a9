package com.dorberel.pojo;

/**
 * One row of the hourly counter tables, the type of Util.hitRows. The tables themselves are kept
 * as text in Settings, so nothing reads a row's fields through this class.
 */
public class HitRow {
}
