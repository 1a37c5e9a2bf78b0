package amount

import com.melsavia.bankpocztowy.data.amount.MoshiAmount
import com.melsavia.bankpocztowy.domain.amount.Amount
import org.junit.Assert.assertEquals
import org.junit.Test
import java.math.BigDecimal

class AmountMapperTest {

    @Test
    fun bankAmountMapsBothWaysAndMissingCurrencyIsPln() {
        val eur = Amount(BigDecimal("12.50"), "EUR")
        assertEquals(eur, AmountMapper.toDomain(AmountMapper.toMoshi(eur)))
        assertEquals(Amount(BigDecimal("3.00"), "PLN"), AmountMapper.toDomain(MoshiAmount(BigDecimal("3.00"), null)))
    }
}
