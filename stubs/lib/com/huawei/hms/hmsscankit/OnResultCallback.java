// Stand-in for the Huawei scan kit (com.huawei.hms), which no registry serves: the members this app calls.
package com.huawei.hms.hmsscankit;

import com.huawei.hms.ml.scan.HmsScan;

public interface OnResultCallback {
    void onResult(HmsScan[] result);
}
