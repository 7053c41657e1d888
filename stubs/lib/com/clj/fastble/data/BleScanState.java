// Stand-in for FastBle (com.clj.fastble), which no registry serves: the members this app calls.
package com.clj.fastble.data;

public enum BleScanState {
    STATE_IDLE, STATE_SCANNING
}
