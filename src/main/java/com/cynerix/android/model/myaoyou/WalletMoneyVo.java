/*
 * Holds the wallet's usable balance and total balance as doubles. Both default to 0 and can carry
 * binary rounding error; for example, 0.1 + 0.2 gives 0.30000000000000004.
 */
package com.cynerix.android.model.myaoyou;

import java.io.Serializable;

/**
 * 钱包余额：可用余额和总余额（Gson 解析，键为 balance / totalBalance）
 */
public class WalletMoneyVo implements Serializable {

	private static final long serialVersionUID = 1L;

	private double balance;
	private double totalBalance;

	public double getBalance() {
		return balance;
	}

	public void setBalance(double balance) {
		this.balance = balance;
	}

	public double getTotalBalance() {
		return totalBalance;
	}

	public void setTotalBalance(double totalBalance) {
		this.totalBalance = totalBalance;
	}
}
