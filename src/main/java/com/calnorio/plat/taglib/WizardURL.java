package com.calnorio.plat.taglib;

/**
 * 页面向导地址，HrefTag从页面上下文中按GlobalNames.WIZARD_URL取得
 */
public class WizardURL {
}
