/*
 * Bundles a protocol name, a list of ProRoot entries, an OtherCodes object and a Configuration.
 * Each constructor fills only the fields it takes and leaves the rest null. Every accessor stores
 * or returns the reference as given.
 */
package com.calmeto.base.protocol.bean;

import java.util.List;

public class Protocol {
    private String protocolName;
    /**
     * Root, OtherCodes and Configuration are capitalized, and the last two share their type names,
     * so the constructors and setters assign them without this.
     */
    private List<ProRoot> Root;
    private OtherCodes OtherCodes;
    private Configuration Configuration;

    public Protocol(List<ProRoot> root, OtherCodes otherCodes) {
        Root = root;
        OtherCodes = otherCodes;
    }

    public Protocol(List<ProRoot> root, OtherCodes otherCodes, Configuration configuration) {
        Root = root;
        OtherCodes = otherCodes;
        Configuration = configuration;
    }

    public Protocol(String protocolName, List<ProRoot> root, OtherCodes otherCodes, Configuration configuration) {
        this.protocolName = protocolName;
        Root = root;
        OtherCodes = otherCodes;
        Configuration = configuration;
    }

    public String getProtocolName() {
        return protocolName;
    }

    public void setProtocolName(String protocolName) {
        this.protocolName = protocolName;
    }

    public List<ProRoot> getRoot() {
        return Root;
    }

    public void setRoot(List<ProRoot> root) {
        Root = root;
    }

    public OtherCodes getOtherCodes() {
        return OtherCodes;
    }

    public void setOtherCodes(OtherCodes otherCodes) {
        OtherCodes = otherCodes;
    }

    public Configuration getConfiguration() {
        return Configuration;
    }

    public void setConfiguration(Configuration configuration) {
        Configuration = configuration;
    }

    /**
     * Leaves all four fields null for later setters.
     */
    public Protocol() {
    }
}
