package app.phone

import com.torlanix.data.model.login.CountryProfile

/** The cell phone field of a sign-in screen: checks a number against its country's form. */
class PhoneNumberInputPresenter {
    /** [cellPhone] has the country's digit count, with or without its leading 0. */
    fun isValid(country: CountryProfile, cellPhone: String): Boolean {
        val digits = cellPhone.trim().removePrefix("0")
        return digits.all { it.isDigit() } && digits.length == country.digits
    }
}
