/*
 * A fixed list of bank types, each pairing a Chinese display name with an icon drawable and a card
 * colour resource. getBankByName maps a stored name back to its type by scanning the constants,
 * falling back to OTHER.
 */
package com.renrimex.sytplus.utils;

import com.renrimex.sytplus.R;

/**
 * 收银账户的银行类型：名称（与 CashierAccountActivity 的银行列表一致）、图标和卡片背景色。
 */
public enum EnumBankType {
    ALIPAY("支付宝", R.drawable.ic_bank_alipay, R.color.bank_alipay),
    ABC("中国农业银行", R.drawable.ic_bank_abc, R.color.bank_abc),
    BOC("中国银行", R.drawable.ic_bank_boc, R.color.bank_boc),
    CCB("中国建设银行", R.drawable.ic_bank_ccb, R.color.bank_ccb),
    CGB("广发银行", R.drawable.ic_bank_cgb, R.color.bank_cgb),
    CITIC("中信银行", R.drawable.ic_bank_citic, R.color.bank_citic),
    CMB("中国招商银行", R.drawable.ic_bank_cmb, R.color.bank_cmb),
    ICBC("中国工商银行", R.drawable.ic_bank_icbc, R.color.bank_icbc),
    SPDB("浦发银行", R.drawable.ic_bank_spdb, R.color.bank_spdb),
    PSBC("邮政储蓄银行", R.drawable.ic_bank_psbc, R.color.bank_psbc),
    BOCOM("交通银行", R.drawable.ic_bank_bocom, R.color.bank_bocom),
    OTHER("其他银行", R.drawable.ic_bank_other, R.color.bank_other);

    /**
     * This label is separate from Enum.name(): for BOC, getName returns "中国银行" while name()
     * returns "BOC".
     */
    private final String name;
    private final int backcard;
    private final int bgColor;

    EnumBankType(String name, int backcard, int bgColor) {
        this.name = name;
        this.backcard = backcard;
        this.bgColor = bgColor;
    }

    /**
     * The type whose name equals bankName; an unknown or null name gives OTHER (其他银行).
     */
    public static EnumBankType getBankByName(String bankName) {
        // values() is scanned in declaration order with exact String.equals, so "招商银行" without the
        // 中国 prefix does not match CMB and falls to OTHER.
        for (EnumBankType type : values()) {
            if (type.name.equals(bankName)) {
                return type;
            }
        }
        return OTHER;
    }

    public String getName() {
        return name;
    }

    /**
     * 银行图标（drawable 资源）。
     */
    public int getBackcard() {
        return backcard;
    }

    /**
     * 卡片背景（color 资源，可用于 setBackgroundResource）。
     */
    public int getBgColor() {
        return bgColor;
    }
}
