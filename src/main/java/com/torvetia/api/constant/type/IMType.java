/*
 * Gives each of the two enum constants a gateway value and a database value, and builds a constant
 * from its position in the declaration order.
 */
package com.torvetia.api.constant.type;

import com.torvetia.core.exception.InvalidParamException;

public enum IMType {
    gtalk("gtalk", "GTK"), skype("skype", "SKP");

    private String gateWayValue;
    private String dataBaseValue;

    IMType(String gateWayValue, String dataBaseValue) {
        this.gateWayValue = gateWayValue;
        this.dataBaseValue = dataBaseValue;
    }

    public String getGateWayValue() {
        return gateWayValue;
    }

    public String getDataBaseValue() {
        return dataBaseValue;
    }

    /**
     * Looks up by position in values(), so 0 gives gtalk and 1 gives skype; any index below 0, or
     * 2 and above, throws InvalidParamException with code -1000.
     */
    public static IMType build(int i) throws InvalidParamException {
        IMType[] imt = IMType.values();
        if (i < 0 || imt.length <= i) {
            throw new InvalidParamException("-1000", "Can not build the enum IMType. value:" + i + " is not support by the IMType");
        } else return imt[i];
    }

    public static String[] getIndexValue() {
        return new String[]{"0", "1"};
    }

    public static void main(String[] args) {
        try {
            System.out.println("");
            IMType.build(0);
        } catch (InvalidParamException e) {
            e.printStackTrace();
        }
    }

}
