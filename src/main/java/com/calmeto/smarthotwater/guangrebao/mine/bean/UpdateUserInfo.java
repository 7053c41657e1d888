/*
 * Empty class with no fields or methods; instances carry no data.
 */
package com.calmeto.smarthotwater.guangrebao.mine.bean;

public class UpdateUserInfo {
}
