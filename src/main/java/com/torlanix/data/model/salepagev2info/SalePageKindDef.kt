package com.torlanix.data.model.salepagev2info

/** The kind of a sale page: a normal one, or a hidden one that is opened by its code. */
enum class SalePageKindDef {
    Normal,
    Hidden;

    companion object {
        /** A missing or unknown name is Normal. */
        fun from(name: String?): SalePageKindDef = entries.firstOrNull { it.name == name } ?: Normal
    }
}
