package com.calmeto.login.util;

import com.blankj.utilcode.util.EncryptUtils;

public class Shutil {

    /** The password digest the server stores and compares: SHA-256, lower-case hex. */
    public static String encryptToSHA(String text) {
        return EncryptUtils.encryptSHA256ToString(text).toLowerCase();
    }
}
