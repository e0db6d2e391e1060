package com.torlanix.data.model.referee

/** Whether the referred member registered just now or was a member before. */
enum class RefereeRegisterType { New, Existing }
