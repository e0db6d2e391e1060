package sidebar2.item

import com.torlanix.base.config.ArticleType

/** A row that opens one kind of content list (articles, albums or videos). */
class ArticleTypeItem(val articleType: ArticleType) : SideBarItem()
