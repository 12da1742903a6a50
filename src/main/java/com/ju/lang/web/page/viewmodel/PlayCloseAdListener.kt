package com.ju.lang.web.page.viewmodel

import unnamed.AdListener

/**
 * 关闭抽奖广告
 */
class PlayCloseAdListener : AdListener()
