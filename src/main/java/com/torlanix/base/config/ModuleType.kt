package com.torlanix.base.config

/** The shop's modules; each is switched on by naming it in the `shop.modules` setting. */
enum class ModuleType {
    Article,
    Album,
    Video,
    FacebookPage,
    LocationWizard,
    LocationMember,
    MemberModule,
    Referee,
}
