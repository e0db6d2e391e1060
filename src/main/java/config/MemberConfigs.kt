package config

/**
 * The shop's member settings that registration reads: [isTermsCheckedByDefault], from the setting
 * `shop.memberTermsChecked` (false by default).
 */
class MemberConfigs(val isTermsCheckedByDefault: Boolean) {
    companion object {
        /** The running shop's settings. */
        @JvmStatic
        val current: MemberConfigs
            get() = MemberConfigs(System.getProperty("shop.memberTermsChecked", "false").toBoolean())
    }
}
