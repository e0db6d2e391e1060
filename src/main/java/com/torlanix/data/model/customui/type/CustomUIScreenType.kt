package com.torlanix.data.model.customui.type

/** The screens whose pages the shop lays out itself. */
enum class CustomUIScreenType { SideBar }
