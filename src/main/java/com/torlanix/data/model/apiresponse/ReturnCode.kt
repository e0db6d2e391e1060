package com.torlanix.data.model.apiresponse

/** A web API's return code and message ("API5101" is a product added to the cart). */
data class ReturnCode(val returnCode: String?, val message: String?)
