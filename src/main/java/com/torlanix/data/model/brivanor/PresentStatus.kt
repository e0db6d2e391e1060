package com.torlanix.data.model.brivanor

/** Whether a member present (open card, birthday) can be taken (web API answer). */
class PresentStatus {
    var ReturnCode: String? = null
    var Data: Status? = null

    class Status {
        var EnablePresentBtn = false
    }
}
