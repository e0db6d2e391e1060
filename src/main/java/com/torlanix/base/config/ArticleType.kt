package com.torlanix.base.config

/** The kinds of content list the sidebar links to. */
enum class ArticleType {
    Article,
    Album,
    Video,
}
