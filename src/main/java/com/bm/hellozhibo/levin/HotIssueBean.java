package com.bm.hellozhibo.levin;

/**
 * 常见问题列表：每条是问题(title)和解答(content)，结构与封禁规则说明列表相同
 */
public class HotIssueBean extends CheckFreezeUserBean {
}
