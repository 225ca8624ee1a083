package jsbridge

/**
 * AgentWebActivity 持有的JS桥对象。
 * 页面的JS调用由注册为 "action" 的 AndroidInterface 处理，这里不需要其它成员。
 */
class JsBridge
