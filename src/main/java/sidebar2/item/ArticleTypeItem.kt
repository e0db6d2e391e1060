package sidebar2.item

import com.torlanix.R
import com.torlanix.base.config.ArticleType

/** A row that opens one kind of content list (articles, albums or videos): the route named as its type. */
class ArticleTypeItem(val articleType: ArticleType) : SideBarItem(
    titleRes = when (articleType) {
        ArticleType.Article -> R.string.sidebar_item_article
        ArticleType.Album -> R.string.sidebar_item_album
        ArticleType.Video -> R.string.sidebar_item_video
    },
    navigateName = articleType.name,
)
